package com.norbevia.android.feature.common.navigation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks of the screens by the navigation they show.
 */
public final class NavigationMarkers {

    private NavigationMarkers() {
    }

    /**
     * A screen that shows the app's nav bar.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface WithNavBar {
    }
}
