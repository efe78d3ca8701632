/*
 * Hosts a find-booking screen whose presenter drives a date picker, progress display, a
 * not-available dialog, and navigation home or to a web page. onCreate styles the toolbar from the
 * cached binding and tracks the page view. showDatePicker hides the soft keyboard before the
 * launcher shows the injected DatePickerDialog. The activity implements OnDateSetListener, so a
 * date chosen in a picker it is registered with passes through onDateSet to the presenter.
 */
package com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.router;

import android.app.Activity;
import android.app.DatePickerDialog;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import com.norbevia.android.R;
import com.norbevia.android.databinding.KeylessFindBookingBinding;
import com.norbevia.android.dependency.injection.component.KeylessFindBookingComponent;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.presentation.common.widget.ActionBarHelper;
import com.norbevia.android.presentation.keylessentry.nonhcom.findbooking.presenter.KeylessFindBookingPresenter;

public class KeylessFindBookingActivity extends HcomBaseActivity implements DatePickerDialog.OnDateSetListener, KeylessFindBookingView {
    KeylessFindBookingPresenter presenter;
    DatePickerDialog datePickerDialog;
    DialogLauncher dialogs;
    Navigator navigator5;
    OmnitureTracker omnitureTracker;
    InputMethodManager inputMethodManager;

    /**
     * Cached in onBindingInflated. onCreate reads binding.toolbar after super.onCreate, so it must
     * already be set by then.
     */
    private KeylessFindBookingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar(binding.toolbar);
        // The title's start margin comes from a dimension resource converted to pixels.
        binding.toolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.keyless_find_booking_title_padding));
        // Colors the toolbar title with the text_color_60 resource.
        ActionBarHelper.setTitleColor(getToolbar(), getResources().getColor(R.color.text_color_60));
        omnitureTracker.trackFindBookingPageView();
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        KeylessFindBookingComponent.Builder.create(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);

        this.binding = (KeylessFindBookingBinding) binding;
        this.binding.setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyless_find_booking_activity;
    }

    @Override
    public void navigateToHome() {
        navigator5.navigateToHome(this, true).start();
    }

    @Override
    public void showNotAvailable() {
        // Tracks the same fixed error text and shows the same not-available dialog as the
        // check-in-now screen.
        omnitureTracker.trackError("Check in is not currently available", false);
        DialogModel dialogModel = new DialogModel(null, getString(R.string.keyless_check_in_not_available), getString(R.string.btn_common_ok));
        dialogs.show(this, dialogModel);
    }

    @Override
    public void openWebView(String url, String uaCode) {
        navigator5.navigateToWebView(this, url, uaCode).start();
    }

    @Override
    public void showDatePicker() {
        // getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
        // one does. A flags value of 0 adds no extra hide conditions.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        dialogs.show(datePickerDialog, this);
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
    public void dismissDialogs() {
        // The cast to Activity chooses the Activity overload of dismiss at compile time.
        dialogs.dismiss((Activity) this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports month zero-based and it is passed on unchanged. For example, the 15th
        // of March arrives as month 2 and dayOfMonth 15.
        presenter.setDate(year, month, dayOfMonth);
    }
}
