package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Controls whether a field is serialized and deserialized.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldOptions {
    /**
     * @return whether this field should be included in serialization
     */
    boolean serialize() default true;

    /**
     * @return whether this field should be included in deserialization
     */
    boolean deserialize() default true;
}
