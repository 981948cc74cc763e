package unnamed;

import com.drarafen.core.network.model.report.ReportEntityRequestModel;
import com.drarafen.core.network.model.report.ReportEntityResponseModel;

/**
 * API-service interface
 */
public interface ReportApi {
    /**
     * Takes only a request body; there is no path parameter.
     */
    @etg(a = "reports")
    ert<ReportEntityResponseModel> submitReport(@ess ReportEntityRequestModel reportEntityRequestModel);
}
