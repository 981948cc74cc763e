package unnamed;

import com.drarafen.core.network.model.order.CreateOrderRequestModel;
import com.drarafen.core.network.model.order.CreateOrderResponseModel;

/**
 * API-service interface
 */
public interface OrderApi {
    /**
     * Takes only a request body; there is no path parameter.
     */
    @etg(a = "orders")
    ert<CreateOrderResponseModel> createOrder(@ess CreateOrderRequestModel createOrderRequestModel);
}
