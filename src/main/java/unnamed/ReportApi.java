/*
 * Retrofit declaration that submits a report by POSTing the serialized request model to reports.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.drarafen.core.network.model.report.ReportEntityRequestModel;
import com.drarafen.core.network.model.report.ReportEntityResponseModel;

/**
 * API-service interface
 */
public interface ReportApi {
    @POST("reports")
    Call<ReportEntityResponseModel> submitReport(@Body ReportEntityRequestModel reportEntityRequestModel);
}
