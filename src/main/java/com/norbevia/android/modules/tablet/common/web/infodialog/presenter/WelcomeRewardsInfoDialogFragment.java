/*
 * Info dialog with two actions. The primary action stops the web view from loading and opens the
 * page for the session's current POS. The secondary action opens the settings dialog and dismisses
 * this one. Both report the action as handled by returning true.
 */
package com.norbevia.android.modules.tablet.common.web.infodialog.presenter;

import android.content.Intent;

import com.norbevia.android.core.service.session.AppSession;
import com.norbevia.android.common.intent.IntentActions;
import com.norbevia.android.common.navigation.PosPageOpener;
import com.norbevia.android.common.navigation.SettingsOpener;
import com.norbevia.android.common.model.common.locale.POS;
import com.norbevia.android.modules.common.presenter.dialog.ErrorDialogs;
import com.norbevia.android.modules.tablet.settings.presenter.SettingsDialogFragment;

public class WelcomeRewardsInfoDialogFragment extends InfoDialogFragment {

    public WelcomeRewardsInfoDialogFragment(IntentActions intentActions, String originPage) {
        super(intentActions, originPage, (byte) 0);
    }

    @Override
    public final boolean onPrimaryAction() {
        // Loading stops before navigating away, and unlike the secondary action this one does not
        // dismiss the dialog.
        views.browserFragment.getBrowserViews().webView.stopLoading();
        POS pos = AppSession.getInstance().getPos();
        new PosPageOpener(getActivity(), new Intent(), new ErrorDialogs(), pos).open();
        return true;
    }

    @Override
    public final boolean onSecondaryAction(boolean selected) {
        SettingsDialogFragment f = new SettingsDialogFragment();
        new SettingsOpener(getActivity(), new ErrorDialogs(), f).open();
        // Dismissal comes after the settings opener runs, so the settings dialog is requested
        // before this one closes.
        dismiss();
        return true;
    }
}
