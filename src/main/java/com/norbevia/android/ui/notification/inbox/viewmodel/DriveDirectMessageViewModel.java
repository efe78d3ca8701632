package com.norbevia.android.ui.notification.inbox.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Whether the drive direct message page of the notification inbox shows.
 */
public class DriveDirectMessageViewModel extends BaseObservable {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChange();
    }
}
