/*
 * Turns a Retrofit result into a delivered object: the parsed body, a new empty instance when a
 * successful response has no body, or a NetworkError. Error bodies are parsed with Gson. Any
 * exception along the way, and any transport failure, is reported as a generic NetworkError with
 * no code. The subscription id goes to the superclass, and the request tag is copied into every
 * error.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import com.drarafen.core.network.model.common.ErrorNetworkModel;

import java.lang.reflect.Constructor;
import java.util.NoSuchElementException;

/**
 * Event subscriber based network callback, delivering either the response body
 * or a [NetworkError].
 *
 * @param T response type
 */
public final class ResponseCallback<T extends Object> extends BaseEventSubscriber<T> {
    /**
     * Used only when a successful response has no body, to find a constructor that can build an
     * empty result.
     */
    private final Class<T> responseClass;
    /**
     * May be null; it is copied into every NetworkError this callback produces.
     */
    private final String requestTag;
    private final Gson gson;

    public ResponseCallback(int subscriptionId, Class<T> responseClazz, String requestTag) {
        super(subscriptionId);
        Intrinsics.checkParameterIsNotNull(responseClazz, "responseClazz");
        this.responseClass = responseClazz;
        this.requestTag = requestTag;
        // Each callback builds its own Gson instance for parsing error bodies.
        this.gson = new GsonBuilder().create();
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(response, "response");
        NetworkError.NetworkErrorFactory networkErrorFactory;
        try {
            // isSuccessful covers HTTP codes 200 to 299.
            if (response.isSuccessful()) {
                Object body = response.body();
                // Retrofit gives a null body for replies such as 204, and those fall through to
                // the constructor search below.
                if (body != null) {
                    deliver(body);
                    return;
                }
                // Empty body: deliver an instance made by the response class's no-arg constructor
                Constructor<?>[] declaredConstructors = this.responseClass.getConstructors();
                // getConstructors returns only public constructors, so a class whose no-arg
                // constructor is not public ends in the exception below.
                Intrinsics.checkExpressionValueIsNotNull(declaredConstructors, "responseClazz.constructors");
                Constructor<?>[] constructorArr = declaredConstructors;
                int length = constructorArr.length;
                int i = 0;
                // Stops at the first public constructor with zero parameters; the order of the
                // array is not specified.
                while (i < length) {
                    Constructor<?> constructor = constructorArr[i];
                    Intrinsics.checkExpressionValueIsNotNull(constructor, "it");
                    Class[] parameterTypes = constructor.getParameterTypes();
                    Intrinsics.checkExpressionValueIsNotNull(parameterTypes, "it.parameterTypes");
                    int noArgs;
                    if (parameterTypes.length == 0) {
                        noArgs = 1;
                    } else {
                        noArgs = 0;
                    }
                    if (noArgs == 0) {
                        i++;
                    } else {
                        Object newInstance = constructor.newInstance(new Object[0]);
                        Intrinsics.checkExpressionValueIsNotNull(newInstance, "responseClazz.constructo…           .newInstance()");
                        deliver(newInstance);
                        return;
                    }
                }
                // Thrown when there is no public no-arg constructor; the catch below turns it into
                // a generic NetworkError.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            // The error body is parsed as ErrorNetworkModel, and response.code() becomes the code.
            networkErrorFactory = NetworkError.factory;
            Gson gson = this.gson;
            ResponseBody errorBody = response.errorBody();
            // A missing error body throws here, which also ends in the catch block.
            if (errorBody == null) {
                Intrinsics.throwNpe();
            }
            // For example, a 401 whose JSON statusText is "Unauthorized" gives that message, this
            // tag and code 401; malformed JSON throws and is caught.
            deliver(networkErrorFactory.create(gson.fromJson(errorBody.string(), ErrorNetworkModel.class), this.requestTag, Integer.valueOf(response.code())));
        } catch (Exception e2) {
            // Any exception in the try block, reflection failures included, gives the generic
            // message with a null code.
            NetworkError.NetworkErrorFactory networkErrorFactory2 = NetworkError.factory;
            deliver(networkErrorFactory2.create(null, this.requestTag, null));
        }
    }

    /**
     * Network or conversion failures have no HTTP code, so code is null and the message is the
     * generic one.
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(t, "t");
        NetworkError.NetworkErrorFactory networkErrorFactory = NetworkError.factory;
        deliver(networkErrorFactory.create(null, this.requestTag, null));
    }
}
