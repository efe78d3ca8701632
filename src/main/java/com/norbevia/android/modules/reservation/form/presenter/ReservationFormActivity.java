/*
 * Runs the booking-search form screen. onCreate builds the views, the form model and the click
 * listeners in that order, and it creates the drawer presenter that later lifecycle callbacks,
 * back presses and drawer-host calls delegate to. On each resume, a signed-in user whose intent
 * flag invokedFromList is false gets a forced remote trips load through ReservationListLoader,
 * with this activity as its observer, and an analytics page view is reported. The search button's
 * listener shares the ReservationFormModel created here.
 */
package com.norbevia.android.modules.reservation.form.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.navigation.drawer.DrawerController;
import com.norbevia.android.modules.common.presenter.observer.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.drawer.DrawerPresenter;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.modules.reservation.form.view.ReservationFormViews;
import com.norbevia.android.modules.reservation.form.presenter.listener.SearchClickListener;
import com.norbevia.android.modules.reservation.form.presenter.listener.SignInClickListener;
import com.norbevia.android.modules.reservation.list.loader.ReservationListLoader;
import com.norbevia.android.modules.reservation.list.loader.LoadMode;
import com.norbevia.android.modules.reservation.list.model.form.ReservationFormModel;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.modules.trips.list.loader.request.TripsListRequest;
import com.norbevia.android.modules.trips.list.loader.request.TripsListParams;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.util.ActionBarUtils;

public class ReservationFormActivity extends HcomBaseActivity implements NavigationDrawerHost, DrawerLifecycle,
        AsyncTaskObserver<Object> {

    private ReservationFormViews views;

    private ReservationFormModel model;

    /**
     * Read once in onCreate from the intent extra, defaulting to false when the extra is absent.
     * onResume uses it to skip the remote trips load.
     */
    private boolean invokedFromList;

    private DrawerPresenter drawerPresenter;

    /**
     * Created in onCreate with this activity passed in. The activity implements AsyncTaskObserver,
     * whose onModelUpdated refreshes the drawer.
     */
    private ReservationListLoader reservationListPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        invokedFromList = getIntent().getBooleanExtra(IntentExtraKey.INVOKED_FROM_LIST_EXTRA_KEY.getKey(), false);

        reservationListPresenter = new ReservationListLoader(this);
        // Order matters here. initListeners hands views and model to SearchClickListener, so
        // running it before initViews or initModel would pass null references. initViews also
        // creates drawerPresenter, which every later lifecycle callback dereferences.
        initViews();
        initModel();
        initListeners();
        ActionBarUtils.setTitle(getSupportActionBar(), R.string.find_booking_page_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_for_p_reservationform;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, using LoadMode.FORCE_REMOTE. It is skipped
        // when the user is signed out or when invokedFromList is true.
        if (UserStorage.getInstance().isSignedIn(this) && !invokedFromList) {
            reservationListPresenter.load(new TripsListRequest(this), LoadMode.FORCE_REMOTE);
        }

        // Reported on every resume, so each return to this screen counts as another page view.
        getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.YOUR_BOOKINGS_FORM).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The trips list is opened with a refresh only when both the request code and the result
        // code equal 63. Any other pair falls through to the base class.
        if (requestCode == 63 && resultCode == 63) {
            new TripsListLoader(this).withRefresh().open();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomepageActivityResolver.getActivityClass());
    }

    // ------------------------------------------------------------------------
    // [Events]
    // ------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back leaves the activity depends entirely
        // on drawerPresenter.
        drawerPresenter.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        drawerPresenter.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        drawerPresenter.onPause();
    }

    // ------------------------------------------------------------------------
    // [AsyncTaskObserver]
    // ------------------------------------------------------------------------

    @Override
    public void onModelUpdated(Object object) {
        // Any completed load only refreshes the drawer, and the loaded object itself is ignored.
        drawerPresenter.refresh();
    }

    @Override
    public void onDefaultAction() {
        // do nothing.
    }

    // ------------------------------------------------------------------------
    // [NavigationDrawerHost]
    // ------------------------------------------------------------------------

    @Override
    public DrawerController getDrawerHelper() {
        return drawerPresenter.getDrawerController();
    }

    @Override
    public void openTripsList() {
        new TripsListLoader(this).open();
    }

    /**
     * Calls the base lock first, then disables the drawer controller obtained from
     * drawerPresenter, so this needs onCreate to have run.
     */
    @Override
    public void lockDrawer() {
        super.lockDrawer();
        getDrawerHelper().setEnabled(false);
    }

    @Override
    public DrawerSection getNavigationItem() {
        return DrawerSection.BOOKINGS;
    }

    // ------------------------------------------------------------------------
    // [Init]
    // ------------------------------------------------------------------------

    private void initViews() {
        views = new ReservationFormViews(getWindow());
        updateTexts();
        // The sign-in button is hidden when the user is already signed in or when
        // BRAND_SIGN_IN_ENABLED is off. It stays visible only for a signed-out user with the flag
        // on.
        if (UserStorage.getInstance().isSignedIn(this) || !ConfigManager.isEnabled(ConfigKey.BRAND_SIGN_IN_ENABLED)) {
            views.getSignInButton().setVisibility(View.GONE);
        }

        drawerPresenter = new DrawerPresenter(this, R.id.reservation_form_drawer_layout);
        drawerPresenter.init();
    }

    private void updateTexts() {
        // Both texts are format strings filled with the brand name, so the hint and the button
        // label follow R.string.brand_name.
        String brand = getString(R.string.brand_name);

        views.getConfirmationNumberHint().setText(getString(R.string.res_for_p_reservationform_txt_confirmation_number_hint, brand));
        views.getSignInButton().setText(getString(R.string.res_for_p_reservationform_btn_sign_in_text, brand));
    }

    private void initModel() {
        model = new ReservationFormModel();
    }

    private void initListeners() {
        // The TripsListParams are created once here during onCreate, not on each click.
        views.getSearchButton().setOnClickListener(
                new SearchClickListener(this, views, model)
                        .withTripsListParams(new TripsListParams(this).create()));

        views.getSignInButton().setOnClickListener(new SignInClickListener(this));
    }

}
