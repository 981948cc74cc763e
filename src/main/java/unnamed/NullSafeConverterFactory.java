/*
 * Retrofit converter factory that wraps every response body type in a NullSafeResponseConverter.
 * It claims every type without checking it, so when registered first it handles each response and
 * passes the real work to the factory after it. Request body converters keep the inherited null,
 * which leaves them to later factories.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class NullSafeConverterFactory extends Converter.Factory {

    /**
     * Package-private; ApiClient constructs the instance it registers.
     */
    NullSafeConverterFactory() {
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(annotations, "annotations");
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        return (Converter) new NullSafeResponseConverter<>(this, retrofit, type, annotations);
    }
}
