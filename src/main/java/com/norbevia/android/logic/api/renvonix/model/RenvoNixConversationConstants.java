/*
 * Shared string constants for conversation properties. The private constructor means INSTANCE is
 * the only object of this class.
 */
package com.norbevia.android.logic.api.renvonix.model;

public final class RenvoNixConversationConstants {

    /**
     * Created once when the class loads; the constants are static, so callers can use them without
     * it.
     */
    public static final RenvoNixConversationConstants INSTANCE = new RenvoNixConversationConstants();
    /**
     * The same literal is the default launchPoint in RenvoNixConversationProperties.
     */
    public static final String VIEW_LAUNCH_POINT = "Chat Now";
    public static final String CANCEL_LAUNCH_POINT = "cancelButton";
    public static final String PAGE_NAME = "App.Page.View.Reservation";
    public static final String APP_TYPE = "Mobile App";
    public static final String DEVICE_TYPE = "Android";

    private RenvoNixConversationConstants() {
    }
}
