package unnamed;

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
     * Used to build a fallback instance when a response has no body.
     */
    private final Class<T> responseClass;
    private final String requestTag;
    private final dtq gson;

    public ResponseCallback(int subscriptionId, Class<T> responseClazz, String requestTag) {
        super(subscriptionId);
        elm.b(responseClazz, "responseClazz");
        this.responseClass = responseClazz;
        this.requestTag = requestTag;
        // Each callback builds its own dtq instance for parsing error bodies.
        this.gson = new dtr().a();
    }

    /**
     * Every path through this method delivers exactly one value: the body, a fallback instance, or
     * a NetworkError. Any exception inside the try ends in the catch below.
     */
    @Override
    public final void a(ert<T> call, esj<T> response) {
        elm.b(call, "call");
        elm.b(response, "response");
        NetworkError.NetworkErrorFactory networkErrorFactory;
        try {
            if (response.b()) {
                Object body = response.c();
                if (body != null) {
                    deliver(body);
                    return;
                }
                // Empty body: deliver an instance made by the response class's no-arg constructor
                Constructor<?>[] declaredConstructors = this.responseClass.getConstructors();
                elm.a(declaredConstructors, "responseClazz.constructors");
                Constructor<?>[] constructorArr = declaredConstructors;
                int length = constructorArr.length;
                int i = 0;
                while (i < length) {
                    Constructor<?> constructor = constructorArr[i];
                    elm.a(constructor, "it");
                    Class[] parameterTypes = constructor.getParameterTypes();
                    elm.a(parameterTypes, "it.parameterTypes");
                    int noArgs;
                    if (parameterTypes.length == 0) {
                        noArgs = 1;
                    } else {
                        noArgs = 0;
                    }
                    if (noArgs == 0) {
                        i++;
                    } else {
                        // If the constructor throws, or the class cannot be instantiated, the
                        // catch delivers the generic error instead.
                        Object newInstance = constructor.newInstance(new Object[0]);
                        elm.a(newInstance, "responseClazz.constructo…           .newInstance()");
                        deliver(newInstance);
                        return;
                    }
                }
                // This is caught below and becomes a generic NetworkError with a null code.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            // The error body is parsed as ErrorNetworkModel, and response.a() becomes the code.
            networkErrorFactory = NetworkError.factory;
            dtq gson = this.gson;
            eop errorBody = response.d();
            if (errorBody == null) {
                elm.a();
            }
            deliver(networkErrorFactory.create(gson.a(errorBody.d(), ErrorNetworkModel.class), this.requestTag, Integer.valueOf(response.a())));
        } catch (Exception e2) {
            NetworkError.NetworkErrorFactory networkErrorFactory2 = NetworkError.factory;
            deliver(networkErrorFactory2.create(null, this.requestTag, null));
        }
    }

    /**
     * The Throwable is not passed on. The error carries only requestTag, the default message and a
     * null code.
     */
    @Override
    public final void a(ert<T> call, Throwable t) {
        elm.b(call, "call");
        elm.b(t, "t");
        NetworkError.NetworkErrorFactory networkErrorFactory = NetworkError.factory;
        deliver(networkErrorFactory.create(null, this.requestTag, null));
    }
}
