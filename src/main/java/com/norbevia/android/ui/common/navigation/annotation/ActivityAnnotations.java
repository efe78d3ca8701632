package com.norbevia.android.ui.common.navigation.annotation;

import java.lang.annotation.Documented;

/**
 * Marks the activities of the app's navigation.
 */
public final class ActivityAnnotations {

    private ActivityAnnotations() {
    }

    /**
     * A screen that navigation opens as a destination of its own.
     */
    @Documented
    public @interface Destination {
    }

    /**
     * A screen that navigation opens inside a flow.
     */
    @Documented
    public @interface Screen {
    }
}
