/*
 * Marks subscriber methods; runtime retention lets EventSubscriber find them through
 * getAnnotation.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public abstract @interface Subscribe {
}
