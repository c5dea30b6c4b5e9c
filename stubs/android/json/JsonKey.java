package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces Gson's @SerializedName under the renamed name the weather model's Hour and Location
 * carry it by: the field's key in the forecast JSON. Gson reads only its own annotation, so
 * weatherdata.WeatherLoader's Gson maps these keys through a FieldNamingStrategy.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}
