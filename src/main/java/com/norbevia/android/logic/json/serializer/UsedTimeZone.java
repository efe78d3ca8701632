/*
 * Field annotation naming the time zone ID that DateDeserializer applies when parsing; the empty
 * default leaves the formatter's own zone in place.
 */
package com.norbevia.android.logic.json.serializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface UsedTimeZone {
    String timeZone() default "";
}
