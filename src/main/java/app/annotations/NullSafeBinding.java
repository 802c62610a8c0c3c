/*
 * Runtime-visible annotation for types and fields that names a required Class value, with a
 * nullSafe flag defaulting to true.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE, ElementType.FIELD})
public @interface NullSafeBinding {
    public boolean nullSafe() default true;

    public Class<?> value();
}
