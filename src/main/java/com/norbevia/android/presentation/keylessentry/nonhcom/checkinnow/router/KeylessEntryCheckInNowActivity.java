/*
 * Hosts a check-in-now screen. The presenter is bound to the layout and calls back into this view
 * to show or hide progress, show error or not-available dialogs, dismiss dialogs, or navigate home
 * or to a web page. Each of the two dialogs is paired with an Omniture error event. The page view
 * is tracked in onCreate.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.router;

import android.app.Activity;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessEntryCheckInNowBinding;
import com.norbevia.android.dependency.injection.component.KeylessEntryCheckInNowComponent;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.presentation.keylessentry.nonhcom.checkinnow.presenter.KeylessEntryCheckInNowPresenter;

public class KeylessEntryCheckInNowActivity extends HcomBaseActivity implements KeylessEntryCheckInNowView {
    KeylessEntryCheckInNowPresenter presenter;
    Navigator navigator4;
    DialogLauncher dialogs;
    OmnitureTracker omnitureTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is tracked on every creation, including when the activity is recreated
        // after a configuration change.
        omnitureTracker.trackCheckInNowPageView();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        KeylessEntryCheckInNowComponent.Builder.create(this).inject(this);
    }

    /**
     * Only passes the presenter to the binding; the binding object is not kept.
     */
    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        ((KeylessEntryCheckInNowBinding) binding).setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_check_in_now_activity;
    }

    @Override
    public void showProgress() {
        getProgressBarController().show();
    }

    @Override
    public void hideProgress() {
        getProgressBarController().hide();
    }

    @Override
    public void navigateToHome() {
        // navigateToHome returns an object whose start performs the navigation, the same pattern
        // openWebView uses.
        navigator4.navigateToHome(this, true).start();
    }

    @Override
    public void showCheckInError() {
        omnitureTracker.trackError("It is unsolvable problem, receptionist needed", false);
        // The dialog has no title (null), the localized check-in error as its message, and a
        // single OK button.
        DialogModel dialogModel = new DialogModel(null, getString(R.string.keyless_entry_checkin_error), getString(R.string.btn_common_ok));
        dialogs.show(this, dialogModel);
    }

    @Override
    public void dismissDialogs() {
        // The cast to Activity chooses the Activity overload of dismiss at compile time.
        dialogs.dismiss((Activity) this);
    }

    @Override
    public void showNotAvailable() {
        // The tracked error text is a fixed English string, separate from the localized message
        // shown in the dialog.
        omnitureTracker.trackError("Check in is not currently available", false);
        DialogModel dialogModel = new DialogModel(null, getString(R.string.keyless_check_in_not_available), getString(R.string.btn_common_ok));
        dialogs.show(this, dialogModel);
    }

    @Override
    public void openWebView(String url, String uaCode) {
        navigator4.navigateToWebView(this, url, uaCode).start();
    }
}
