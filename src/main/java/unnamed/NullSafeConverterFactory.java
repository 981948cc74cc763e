package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class NullSafeConverterFactory extends erx.a {

    NullSafeConverterFactory() {
    }

    @Override
    public final erx<eop, ?> a(final Type type, final Annotation[] annotations, final esk retrofit) {
        elm.b(type, "type");
        elm.b(annotations, "annotations");
        elm.b(retrofit, "retrofit");
        // Returns a wrapper for every type. The wrapper looks up the real converter itself each
        // time it converts.
        return (erx) new NullSafeResponseConverter<>(this, retrofit, type, annotations);
    }
}
