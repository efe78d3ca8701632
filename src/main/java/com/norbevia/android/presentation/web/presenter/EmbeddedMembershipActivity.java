/*
 * Embedded browser for membership pages, injected through its own component, where back signs the
 * user out and closes the screen.
 */
package com.norbevia.android.presentation.web.presenter;

import com.norbevia.android.di.component.MembershipComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;

import javax.inject.Inject;

public class EmbeddedMembershipActivity extends EmbeddedBrowserActivity {

    @Inject
    public ActionBuilder logoutHelper;

    @Override
    protected void injectDependencies() {
        MembershipComponent.Companion.create(this)
                .inject(this);
    }

    /**
     * Does not call super, so the base back behaviour is replaced.
     */
    @Override
    public void onBackPressed() {
        logoutHelper.createSignOutAction(this).execute();
        finish();
    }
}
