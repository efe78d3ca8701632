package com.norbevia.android.ui.common.navigation.action;

import android.app.Activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;

/**
 * Builds the actions that a web screen runs on behalf of its page.
 */
public class ActionBuilder {

    /**
     * A step that runs when executed.
     */
    public interface Action {
        void execute();
    }

    /**
     * Signs the user out on the page's behalf (not from a menu row).
     */
    public Action createSignOutAction(Activity activity) {
        SignOutHandler handler = new SignOutHandler(AppComponent.AppComponentHelper.get(activity).userService());
        return () -> handler.execute(false, () -> {
        });
    }
}
