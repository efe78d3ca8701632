package com.norbevia.android.component.injection;

import android.app.Activity;

/**
 * Where the inbox's fragments get their component: Injection.component.create(activity) makes
 * one for the fragment's host.
 */
public final class Injection {

    public static final Factory component = new Factory();

    private Injection() {
    }

    public static final class Factory {

        private Factory() {
        }

        public InboxFragmentComponent create(Activity activity) {
            return new InboxFragmentComponent(activity);
        }
    }
}
