package com.norbevia.android.ui.common.navigation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks of the screens that navigation opens.
 */
public final class ActivityAnnotations {

    private ActivityAnnotations() {
    }

    /**
     * A screen that navigation opens as a destination of its own.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface Destination {
    }

    /**
     * A screen that navigation opens by its name.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface Screen {
    }
}
