package com.norbevia.android.ui.notification.inbox.viewmodel;

import androidx.databinding.BaseObservable;

import com.norbevia.android.presentation.notification.inbox.router.NotificationRouter;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The notification inbox's list: the drive direct and local message rows and the Marketing Cloud
 * inbox messages (none without the SDK), whether the list shows, and which page is open.
 */
public class NotificationViewModel extends BaseObservable {

    private final NotificationRouter router;
    private final MarketingCloudSdk marketingCloudSdk;

    private List<InboxMessage> inboxMessages = Collections.emptyList();
    private boolean listVisible = true;
    private boolean pageOpen;
    private int openPage = -1;

    public NotificationViewModel(NotificationRouter router, MarketingCloudSdk marketingCloudSdk) {
        this.router = router;
        this.marketingCloudSdk = marketingCloudSdk;
    }

    /**
     * Reads the inbox messages again.
     */
    public void refresh() {
        inboxMessages = marketingCloudSdk == null
                ? Collections.emptyList()
                : new ArrayList<>(marketingCloudSdk.getInboxMessageManager().getMessages());
        notifyChange();
    }

    public List<InboxMessage> getInboxMessages() {
        return inboxMessages;
    }

    public boolean isListVisible() {
        return listVisible;
    }

    public void setListVisible(boolean listVisible) {
        this.listVisible = listVisible;
        notifyChange();
    }

    public boolean isPageOpen() {
        return pageOpen;
    }

    /**
     * The open page's index (0 drive direct message, 1 local messages, 2 inbox message), -1 for
     * none.
     */
    public int getOpenPage() {
        return openPage;
    }

    public void setPageOpen(boolean pageOpen, int openPage) {
        this.pageOpen = pageOpen;
        this.openPage = openPage;
        notifyChange();
    }

    public void onDriveDirectMessageClick() {
        router.showDriveDirectMessage();
    }

    public void onLocalMessagesClick() {
        router.showLocalMessages();
    }

    public void onInboxMessageClick(InboxMessage message) {
        router.showInboxMessage(message.url());
    }
}
