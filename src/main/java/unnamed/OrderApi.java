/*
 * Retrofit declaration that creates an order by POSTing the serialized request model to orders.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.drarafen.core.network.model.order.CreateOrderRequestModel;
import com.drarafen.core.network.model.order.CreateOrderResponseModel;

/**
 * API-service interface
 */
public interface OrderApi {
    @POST("orders")
    Call<CreateOrderResponseModel> createOrder(@Body CreateOrderRequestModel createOrderRequestModel);
}
