package unnamed;

import com.drarafen.core.network.model.content.GetContentDetailsResponseModel;
import com.drarafen.core.network.model.content.GetContentProductsRequestModel;
import com.drarafen.core.network.model.content.GetContentProductsResponseModel;
import com.drarafen.core.network.model.content.GetContentSectionResponseModel;
import com.drarafen.core.network.model.content.GetContentSectionsResponseModel;
import com.drarafen.core.network.model.content.GetRelatedContentResponseModel;
import com.drarafen.core.network.model.content.GetSeasonDetailsResponseModel;
import com.drarafen.core.network.model.content.GetSubtitlesResponseModel;

import java.util.List;

/**
 * API-service interface
 */
public interface ContentApi {
    @esx(a = "content-sections/{sectionId}")
    ert<GetContentSectionResponseModel> getContentSection(@etk(a = "sectionId") long sectionId);

    @etg(a = "products/list")
    ert<GetContentProductsResponseModel> listContentProducts(@ess GetContentProductsRequestModel getContentProductsRequestModel);

    @esx(a = "content-sections")
    ert<GetContentSectionsResponseModel> getContentSections(@etl(a = "page") String page);

    @esx(a = "content-sections")
    ert<GetContentSectionsResponseModel> getContentSectionsWithInfo(@etl(a = "page") String page, @etl(a = "includeExtraInfo") String includeExtraInfo);

    /**
     * ids[] and types[] are literal query names that include the brackets.
     */
    @esx(a = "content/list")
    ert<GetRelatedContentResponseModel> getRelatedContentList(@etl(a = "ids[]") List<Long> ids, @etl(a = "onlyProducts") boolean onlyProducts, @etl(a = "types[]") String[] types);

    /**
     * Shares the path content/{contentId} with getContentDetails, but uses a long id and a
     * different response model.
     */
    @esx(a = "content/{contentId}")
    ert<GetSeasonDetailsResponseModel> getSeasonDetails(@etk(a = "contentId") long contentId);

    @esx(a = "content/{contentId}")
    ert<GetContentDetailsResponseModel> getContentDetails(@etk(a = "contentId") String contentId);

    @esx(a = "content/related/{contentId}")
    ert<GetRelatedContentResponseModel> getRelatedContent(@etk(a = "contentId") long contentId);

    /**
     * The trailing slash is part of this path.
     */
    @esx(a = "content/{contentId}/subtitles/")
    ert<GetSubtitlesResponseModel> getContentSubtitles(@etk(a = "contentId") long contentId);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * page is passed through unchanged. includeExtraInfo is always sent as "all", whatever
         * argument or mask is given, and marker is unused.
         */
        public static ert getContentSectionsWithInfo$default(ContentApi contentApi, String page, String includeExtraInfo, int mask, Object marker) {
            return contentApi.getContentSectionsWithInfo(page, "all");
        }
    }
}
