package com.norbevia.android.ui.notification.inbox.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * The inbox message page of the notification inbox: whether it shows, and the address of the
 * message it shows.
 */
public class InboxMessageDetailViewModel extends BaseObservable {

    private boolean visible;
    private String url;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChange();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyChange();
    }
}
