package com.norbevia.android.ui.common.di.component;

/**
 * The services of a started session, built per activity.
 */
public interface ActivityComponent {

    void startSession();

    void startServices();

    /**
     * Gives the flow its services.
     */
    void inject();

    /**
     * Runs the flow the module named (start, skip, complete).
     */
    void start();

    /**
     * Registers the device for push notifications with the marketing cloud.
     */
    void registerPushNotifications();

    /**
     * Reports whether the user has push notifications on.
     */
    void trackNotificationState();
}
