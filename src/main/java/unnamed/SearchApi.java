package unnamed;

import com.drarafen.core.network.model.search.GetCategoryResponse;
import com.drarafen.core.network.model.search.SearchResultResponse;

import java.util.List;

/**
 * API-service interface
 */
public interface SearchApi {
    @esx(a = "categories")
    ert<GetCategoryResponse> getCategories();

    @esx(a = "content-search")
    ert<SearchResultResponse> searchContent(@etl(a = "q") String query, @etl(a = "types[]") List<String> types, @etl(a = "genre") Long genre, @etl(a = "tags[]") List<Integer> tags, @etl(a = "offset") Integer offset, @etl(a = "limit") Integer limit, @etl(a = "viewAllTypesResults") Boolean viewAllTypesResults);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * query, types, genre and tags pass through unchanged. offset and viewAllTypesResults are
         * always null and limit is always 50, whatever mask says.
         */
        public static ert searchContent$default(SearchApi searchApi, String query, List types, Long genre, List tags, Integer offset, Integer limit, Boolean viewAllTypesResults, int mask, Object marker) {
            return searchApi.searchContent(query, types, genre, tags, null, Integer.valueOf(50), null);
        }
    }
}
