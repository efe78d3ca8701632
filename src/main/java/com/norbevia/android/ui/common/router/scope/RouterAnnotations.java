package com.norbevia.android.ui.common.router.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks of the screens that their routers act on.
 */
public final class RouterAnnotations {

    private RouterAnnotations() {
    }

    /**
     * A screen that its router holds and acts on (shows its messages, opens the next screens).
     */
    @Documented
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface ScreenInRouter {
    }
}
