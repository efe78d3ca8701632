// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which can't be
// had here. The SDK initializes against Salesforce's servers, which can't be reached, so it is
// never ready here and callers take their "no SDK" path.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

/** The initialized SDK: its inbox messages and its analytics. */
public abstract class MarketingCloudSdk {

    /** Whether the SDK has finished initializing; never, here. */
    public static boolean isReady() {
        return false;
    }

    /**
     * The initialized SDK.
     *
     * @throws IllegalStateException since the SDK is never initialized here
     */
    public static MarketingCloudSdk getInstance() {
        throw new IllegalStateException("MarketingCloudSdk is not initialized");
    }

    public abstract InboxMessageManager getInboxMessageManager();

    public abstract AnalyticsManager getAnalyticsManager();
}
