/*
 * Stores the factory, retrofit, type and annotations captured when Retrofit asked for a converter.
 * For each body it looks up the converter registered after that factory and runs it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Delegates to the next converter and yields null when conversion fails.
final class NullSafeResponseConverter<F, T> implements Converter {
    final NullSafeConverterFactory factory;
    final Retrofit retrofit;
    final Type type;
    final Annotation[] annotations;

    @Override
    public final Object convert(final Object body) {
        return convertBody((ResponseBody) body);
    }

    private final Object convertBody(final ResponseBody body) {
        Object result;
        try {
            // Passing the factory makes Retrofit skip it and every factory before it, so this
            // wrapper is never returned again. The lookup is repeated for every body.
            Converter delegate = this.retrofit.nextResponseBodyConverter((Converter.Factory) this.factory, this.type, this.annotations);
            Intrinsics.checkExpressionValueIsNotNull(delegate, "retrofit.nextResponseBod\u2026(this, type, annotations)");
            result = delegate.convert(body);
        } catch(Exception e) {
            result = null;
        }

        return result;
    }

    NullSafeResponseConverter(NullSafeConverterFactory factory, Retrofit retrofit, Type type, Annotation[] annotations) {
        super();
        this.factory = factory;
        this.retrofit = retrofit;
        this.type = type;
        this.annotations = annotations;
    }
}
