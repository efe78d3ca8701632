package com.norbevia.android.common.exacttarget.event;

import android.content.Context;

/**
 * Stand-in for the ExactTarget (Salesforce Marketing Cloud) account event, which tells the push
 * service of the user's account change. The push service can't be reached here: the event is set
 * up and prepared, and sending it does nothing.
 */
public class ExactTargetEvent {

    public ExactTargetEvent(Context context) {
    }

    public ExactTargetEvent setup() {
        return this;
    }

    public ExactTargetEvent prepare() {
        return this;
    }

    public void send() {
    }
}
