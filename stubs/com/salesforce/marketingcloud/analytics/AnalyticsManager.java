// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which can't be
// had here.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

/** Reports the user's use of Marketing Cloud messages. */
public interface AnalyticsManager {

    /** Reports that the user opened the inbox message. */
    void trackInboxOpenEvent(InboxMessage message);
}
