package com.norbevia.android.ui.account.signin.common.util;

import android.app.Activity;

/**
 * Whether a web screen must sign the user in before its page loads. No page of the tree is named
 * as needing it (the customer care portal is opened only for signed-in users), so none does.
 */
public final class SignInRequirement {

    private SignInRequirement() {
    }

    public static boolean isSignInRequired(Activity activity) {
        return false;
    }
}
