package com.norbevia.android.ui.notification.inbox.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Whether the local messages page of the notification inbox shows.
 */
public class LocalMessageViewModel extends BaseObservable {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChange();
    }
}
