package com.norbevia.android.ui.common.navigation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks of the screens by the layout they show.
 */
public final class LayoutAnnotations {

    private LayoutAnnotations() {
    }

    /**
     * A screen that sets its own activity layout.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface ActivityLayout {
    }
}
