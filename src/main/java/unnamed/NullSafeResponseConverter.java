package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Delegates to the next converter and yields null when conversion fails.
final class NullSafeResponseConverter<F, T> implements erx {
    final NullSafeConverterFactory factory;
    final esk retrofit;
    final Type type;
    final Annotation[] annotations;

    @Override
    public final Object a(final Object body) {
        return convertBody((eop) body);
    }

    private final Object convertBody(final eop body) {
        Object result;
        try {
            // Passing this factory makes retrofit return the converter after it, so the wrapper
            // never resolves to itself. The lookup runs on every body and is not cached.
            erx delegate = this.retrofit.a((erx.a) this.factory, this.type, this.annotations);
            elm.a(delegate, "retrofit.nextResponseBod\u2026(this, type, annotations)");
            result = delegate.a(body);
        } catch(Exception e) {
            result = null;
        }

        return result;
    }

    NullSafeResponseConverter(NullSafeConverterFactory factory, esk retrofit, Type type, Annotation[] annotations) {
        super();
        this.factory = factory;
        this.retrofit = retrofit;
        this.type = type;
        this.annotations = annotations;
    }
}
