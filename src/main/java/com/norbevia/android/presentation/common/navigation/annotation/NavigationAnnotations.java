package com.norbevia.android.presentation.common.navigation.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks of the screens in the app's navigation.
 */
public final class NavigationAnnotations {

    private NavigationAnnotations() {
    }

    /**
     * A screen that navigation enters from outside its section (a menu, a link).
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface Entry {
    }

    /**
     * A screen at the root of the navigation: the drawer opens it, and back leaves it.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface NavigationRoot {
    }

    /**
     * A screen that a section's navigation leads to, with no entry of its own from outside.
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface Destination {
    }
}
