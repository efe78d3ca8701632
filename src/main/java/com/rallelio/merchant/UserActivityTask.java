/*
 * Wraps one ButtonApi activity post as a Task: the listener goes to the Task superclass, and the
 * application id, source token, device manager and order are fixed at construction for execute to
 * use.
 */
package com.rallelio.merchant;

/**
 * Posts the user's activity for an {@link Order} to the Button API.
 */
class UserActivityTask extends Task<Void> {
    private final ButtonApi buttonApi;
    private final String applicationId;
    private final String sourceToken;
    private final DeviceManager deviceManager;
    private final Order order;

    UserActivityTask(Listener listener,
                     ButtonApi buttonApi,
                     String applicationId,
                     String sourceToken,
                     DeviceManager deviceManager,
                     Order order) {
        super(listener);
        this.buttonApi = buttonApi;
        this.applicationId = applicationId;
        this.sourceToken = sourceToken;
        this.deviceManager = deviceManager;
        this.order = order;
    }

    @Override
    Void execute() throws Exception {
        // The device timestamp is read when execute runs, not at construction, and any exception
        // from postActivity propagates out of execute.
        return buttonApi.postActivity(applicationId, sourceToken, deviceManager.getTimeStamp(), order);
    }
}
