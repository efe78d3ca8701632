/*
 * Activity for the find-booking form. It binds the injected presenter to the layout, sets up the
 * toolbar and answers the ReservationFormView callbacks by showing progress, an error dialog or
 * the result screen. Order matters here: injection must fill presenter before onBindingInflated
 * hands it to the binding. The binding must also exist before onCreate's own body reads
 * binding.toolbar.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.ViewDataBinding;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ReservationFormBinding;
import com.norbevia.android.di.component.reservation.Injection;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.omniture.tracker.ReservationTracker;
import com.norbevia.android.presentation.common.navigation.launcher.Navigator;
import com.norbevia.android.presentation.common.navigation.launcher.ResultNavigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.form.viewmodel.ReservationFormPresenter;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;

import javax.inject.Inject;

public class ReservationFormActivity extends HcomBaseActivity implements ReservationFormView {

    @Inject
    ReservationFormPresenter presenter;

    @Inject
    ReservationTracker tracker;

    private ReservationFormBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.find_booking_activity;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        // Fills the @Inject fields presenter and tracker, which stay null until this runs.
        Injection.Builder.create(this).inject(this);
    }

    @Override
    protected void onBindingInflated(ViewDataBinding binding) {
        super.onBindingInflated(binding);
        // Kept for onCreate, which reads the toolbar from it right after super.onCreate returns.
        this.binding = (ReservationFormBinding) binding;
        this.binding.setPresenter(presenter);
        // Evaluates pending bindings now, so the layout shows the presenter's state immediately
        // instead of on a later frame.
        binding.executePendingBindings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is already read here, so the base onCreate must inflate the layout and call
        // onBindingInflated before it returns.
        setToolbar(binding.toolbar);
        binding.toolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.keyless_find_booking_title_padding));

        ToolbarHelper.setTitleColor(getSupportActionBar(), getResources().getColor(R.color.text_color_60));
        ToolbarHelper.setTitle(getSupportActionBar(), R.string.find_booking_page_title);
    }

    /**
     * Up navigation always goes to the home page, whichever screen opened this one.
     */
    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomePageActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // A page view is tracked on every resume, so coming back to this screen counts again.
        super.onResume();
        tracker.trackPageView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void openTripsList() {
        super.openTripsList();
        new TripsListLauncher(this).navigate();
    }

    @Override
    public void showLoading() {
        getProgressBarController().show();
    }

    @Override
    public void showErrorDialog() {
        new DialogLauncher().show((Activity) this);
    }

    @Override
    public void showResult(ReservationResult result) {
        // The progress bar is hidden before leaving for the result screen built from the found
        // reservation.
        getProgressBarController().hide();

        ResultNavigator navigator = new ResultNavigator(this).withResult(result);
        new Navigator(navigator.build()).navigate();
    }
}
