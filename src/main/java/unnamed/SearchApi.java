package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.drarafen.core.network.model.search.GetCategoryResponse;
import com.drarafen.core.network.model.search.SearchResultResponse;

import java.util.List;

/**
 * API-service interface
 */
public interface SearchApi {
    @GET("categories")
    Call<GetCategoryResponse> getCategories();

    @GET("content-search")
    Call<SearchResultResponse> searchContent(@Query("q") String query, @Query("types[]") List<String> types, @Query("genre") Long genre, @Query("tags[]") List<Integer> tags, @Query("offset") Integer offset, @Query("limit") Integer limit, @Query("viewAllTypesResults") Boolean viewAllTypesResults);

    /**
     * Default argument helpers.
     */
    final class DefaultImpls {
        /**
         * query, types, genre and tags pass through unchanged. offset and viewAllTypesResults
         * default to null and limit to 50 where mask marks them as not given.
         */
        public static Call searchContent$default(SearchApi searchApi, String query, List types, Long genre, List tags, Integer offset, Integer limit, Boolean viewAllTypesResults, int mask, Object marker) {
            if ((mask & 16) != 0) {
                offset = null;
            }
            if ((mask & 32) != 0) {
                limit = Integer.valueOf(50);
            }
            if ((mask & 64) != 0) {
                viewAllTypesResults = null;
            }
            return searchApi.searchContent(query, types, genre, tags, offset, limit, viewAllTypesResults);
        }
    }
}
