package unnamed;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Base presenter that defines common network call and error handling
 */
public abstract class BasePresenter2<V extends LoadingErrorView, VS extends BaseViewState> extends BasePresenter<V, VS> {
    /**
     * Bit 4 of mask resets requestTag to null, and bit 8 resets loadingIndicator to true. For
     * example, mask 12 applies both defaults. Other bits and marker are ignored.
     */
    public static void callWithDefaults$default(BasePresenter2 basePresenter2, Call call, Class responseClazz, String requestTag, boolean loadingIndicator, int mask, Object marker) {
        if ((mask & 4) != 0) {
            requestTag = null;
        }
        if ((mask & 8) != 0) {
            loadingIndicator = true;
        }
        basePresenter2.executeCall(call, responseClazz, requestTag, loadingIndicator);
    }

    /**
     * Default base call executor with common setup
     *
     * @param call             api call object
     * @param responseClazz    gson expected json response type
     * @param requestTag       network request tag
     * @param loadingIndicator true to enable loading indicator display when request executes
     */
    protected final <T> void executeCall(Call<T> call, Class<T> responseClazz, String requestTag, boolean loadingIndicator) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(responseClazz, "responseClazz");
        // The indicator is shown before the call is dispatched, so it is already visible while the
        // request is pending.
        if (loadingIndicator) {
            getView().showLoading();
        }
        // subscriptionId has to be set before any call is made. Its current value goes to the
        // callback.
        Integer subscriptionId = this.subscriptionId;
        if (subscriptionId == null) {
            Intrinsics.throwNpe();
        }
        int intValue = subscriptionId;
        call.enqueue((Callback<T>) new ResponseCallback(intValue, responseClazz, requestTag));
    }

    /**
     * The call with the defaults: no request tag, loading indicator shown.
     */
    protected final <T> void executeCall(Call<T> call, Class<T> responseClazz) {
        executeCall(call, responseClazz, null, true);
    }

    /**
     * The call with its request tag and the loading indicator shown.
     */
    protected final <T> void executeCall(Call<T> call, Class<T> responseClazz, String requestTag) {
        executeCall(call, responseClazz, requestTag, true);
    }

    @Subscribe
    public void onErrorResponse(NetworkError networkError) {
        Intrinsics.checkParameterIsNotNull(networkError, "networkError");
        // The loading indicator is hidden here even if this call ran with loadingIndicator false.
        getView().setLoadingVisible(false);
        getView().showError(networkError.message);
    }
}
