package com.norbevia.android.presentation.common.navigation.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.salesforce.marketingcloud.MarketingCloudSdk;

/**
 * The message count of the inbox that the Marketing Cloud SDK keeps; while the SDK is not ready
 * no count is fetched and none is shown.
 */
public class UnreadMessageCountModel {

    private final MutableLiveData<UnreadMessageCount> unreadMessageCount = new MutableLiveData<>();

    public LiveData<UnreadMessageCount> getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void fetchUnreadCount() {
        if (!MarketingCloudSdk.isReady()) {
            return;
        }
        unreadMessageCount.setValue(new UnreadMessageCount(
                MarketingCloudSdk.getInstance().getInboxMessageManager().getMessages().size()));
    }
}
