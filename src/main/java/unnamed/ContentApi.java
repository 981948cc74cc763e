/*
 * Retrofit declarations for content sections, products, details, related content and subtitles.
 * Each method only builds a Call, and nothing is sent until that Call is executed or enqueued.
 * DefaultImpls supplies a fixed extra-info value for the sections request.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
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
    /**
     * sectionId fills the path segment, for example 7 gives content-sections/7.
     */
    @GET("content-sections/{sectionId}")
    Call<GetContentSectionResponseModel> getContentSection(@Path("sectionId") long sectionId);

    /**
     * The request model is serialized as the POST body, so the filter travels in the body and not
     * in the query string.
     */
    @POST("products/list")
    Call<GetContentProductsResponseModel> listContentProducts(@Body GetContentProductsRequestModel getContentProductsRequestModel);

    /**
     * page goes into the query string; Retrofit leaves a null page out.
     */
    @GET("content-sections")
    Call<GetContentSectionsResponseModel> getContentSections(@Query("page") String page);

    /**
     * Same path as getContentSections, with includeExtraInfo added as a second query parameter.
     */
    @GET("content-sections")
    Call<GetContentSectionsResponseModel> getContentSectionsWithInfo(@Query("page") String page, @Query("includeExtraInfo") String includeExtraInfo);

    /**
     * Each list or array element becomes its own repeated parameter, for example ids [3, 5] gives
     * ids[]=3&ids[]=5; onlyProducts is sent as true or false.
     */
    @GET("content/list")
    Call<GetRelatedContentResponseModel> getRelatedContentList(@Query("ids[]") List<Long> ids, @Query("onlyProducts") boolean onlyProducts, @Query("types[]") String[] types);

    /**
     * Same endpoint as getContentDetails, but addressed with a long id and read into the season
     * model.
     */
    @GET("content/{contentId}")
    Call<GetSeasonDetailsResponseModel> getSeasonDetails(@Path("contentId") long contentId);

    @GET("content/{contentId}")
    Call<GetContentDetailsResponseModel> getContentDetails(@Path("contentId") String contentId);

    @GET("content/related/{contentId}")
    Call<GetRelatedContentResponseModel> getRelatedContent(@Path("contentId") long contentId);

    /**
     * The path ends with a slash, and that slash is kept in the request.
     */
    @GET("content/{contentId}/subtitles/")
    Call<GetSubtitlesResponseModel> getContentSubtitles(@Path("contentId") long contentId);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * Ignores includeExtraInfo, mask and marker: it always requests "all" and passes page
         * through unchanged.
         */
        public static Call getContentSectionsWithInfo$default(ContentApi contentApi, String page, String includeExtraInfo, int mask, Object marker) {
            return contentApi.getContentSectionsWithInfo(page, "all");
        }
    }
}
