package com.norbevia.android.modules.common.exacttarget.helper;

import android.content.Context;

/**
 * Stand-in for the ExactTarget (Salesforce Marketing Cloud) subscription, which tells the push
 * service whose device this is. The push service can't be reached here: the contact key is taken,
 * and sending it does nothing.
 */
public class ExactTargetSubscriptionHelper {

    public ExactTargetSubscriptionHelper(Context context) {
    }

    public ExactTargetSubscriptionHelper setContactKey(String contactKey) {
        return this;
    }

    public void send() {
    }
}
