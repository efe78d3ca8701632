/*
 * Home menu screen. onCreate runs the full application initialization chain with this activity as
 * the observer, then builds the view, wires one click listener per menu item and may redirect to
 * app-store rating. Results delivered to asyncTaskFinished are dispatched by type. A reservation
 * list opens ReservationListActivity or shows its error, while sign-in and sign-out results
 * refresh the sign-in visibility and welcome text. The HOMEPAGE analytics view is tracked on
 * resume. When an auto sign-in is due and a network is available, that tracking is postponed
 * through a flag until the sign-in result arrives.
 */
package com.norbevia.android.modules.menu.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.authentication.autosignin.AutoSigninService;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.StartSignInActivityListener;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.init.command.AdvertisementTrackerCommand;
import com.norbevia.android.modules.init.exception.ApplicationInitException;
import com.norbevia.android.modules.init.util.ApplicationInitHandler;
import com.norbevia.android.modules.menu.presenter.listener.FindLocalDealsListener;
import com.norbevia.android.modules.menu.presenter.listener.MenuListenerFactory;
import com.norbevia.android.modules.menu.presenter.viewhelper.MenuViewHelper;
import com.norbevia.android.modules.menu.view.HomePageMenuView;
import com.norbevia.android.modules.reservation.common.helper.ReservationErrorUtil;
import com.norbevia.android.modules.reservation.list.presenter.ReservationListActivity;
import com.norbevia.android.modules.settings.common.presenter.util.SettingsResultCode;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main menu activity class.
 *
 */
public class MenuActivity extends Activity implements AsyncTaskObserver<Object> {

    private static final Logger LOG = LoggerFactory.getLogger(MenuActivity.class);

    /**
     * Request code for the GPS settings screen. onActivityResult matches it to pass the return on
     * to the local-deals listener.
     */
    public static final int ACTIVITY_RESULT_GPS_SETTINGS = 2;

    private FindLocalDealsListener findLocalDealsListener;

    private static final int FIND_LOCAL_DEALS_NIGHTS = 1;

    private static final int FIND_LOCAL_DEALS_NUM_ADULTS = 1;

    private HomePageMenuView homePageView;

    /**
     * Set when onResume defers HOMEPAGE tracking. handleSignIn tracks the page and clears the
     * flag.
     */
    private boolean omnitureReportingPostponed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization runs before setContentView. A failing command throws
        // IllegalStateException out of onCreate, and the boolean result is ignored here.
        new ApplicationInitHandler().init(this, this);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.men_p_menu);

        setupView();
        setupListeners();

        // Clears JUST_RETURNED_TO_HOME_SCREEN. onActivityResult sets this flag to true just before
        // restarting the menu after a country change.
        onReturnedToHomeScreen();
        MenuViewHelper.redirectToAppStoreRating(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so menu visibility and the salutation match the current stored
        // sign-in state.
        updateContentView();
        // Tracking is deferred only when both conditions hold. Otherwise the HOMEPAGE view is
        // recorded immediately.
        if (AutoSigninService.getInstance().isAutoSignInNeeded(this) && NetworkConnectionService.checkNetworkConnection(this)) {
            omnitureReportingPostponed = true;
        } else {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.HOMEPAGE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // onNewIntent is called on an existing instance instead of onCreate, so the flag reset has
        // to be repeated here.
        onReturnedToHomeScreen();

        // retry advertisement tracking while the AdX report has not been sent
        if (!PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.ADX_REFERER_ID_OMNITURE_REPORT_SENT, this, false)) {
            try {
                new AdvertisementTrackerCommand().execute(this);
            } catch (ApplicationInitException e) {
                LOG.error("Unexpected error while advertisement tracking", e);
            }
        }
    }


    private void onReturnedToHomeScreen() {
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, false, this);
    }

    @Override
    protected void onPause() {
        // Stops a pending location lookup before the activity leaves the foreground.
        cancelGetLocation();
        super.onPause();
    }

    public void cancelGetLocation() {
        findLocalDealsListener.cancelGetLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked first. A country change restarts the menu whichever request
        // produced it, and only other results reach the GPS request-code check.
        if (resultCode == SettingsResultCode.COUNTRY_CHANGE_RESULT_CODE.getCode()) {
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, true, this);
            MenuViewHelper.restartMenuActivity(this);
        } else if (requestCode == ACTIVITY_RESULT_GPS_SETTINGS) {
            findLocalDealsListener.onActivityResult();
        }

    }

    @Override
    public void asyncTaskFinished(Object input) {
        // Any other type falls through to the analytics trace, which acts only on SignOutResult.
        if (input instanceof ReservationFormResult) {
            handleReservations((ReservationFormResult) input);
        } else if (input instanceof SignInResult) {
            handleSignIn((SignInResult) input);
        } else if (input instanceof SignOutResult) {
            handleSignOut((SignOutResult) input);
        }
        traceAsyncTaskSiteCatalystEvent(input);
    }

    @Override
    public void asyncTaskCancelled() { /* Not used yet */
    }

    private void traceAsyncTaskSiteCatalystEvent(Object input) {
        if (input instanceof SignOutResult) {
            // Sign-out records a SIGN_OUT event and then a fresh HOMEPAGE view, because the user
            // stays on this screen.
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SIGN_OUT);
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.HOMEPAGE);
        }
    }

    private void handleReservations(ReservationFormResult reservationFormResult) {
        if (reservationFormResult.hasError()) {
            ReservationErrorUtil.handleReservationFormError(reservationFormResult, this);
        } else {
            Intent resultIntent = new Intent(getApplicationContext(), ReservationListActivity.class);
            resultIntent.putExtra("model", reservationFormResult.getRemoteResult());
            startActivity(resultIntent);
        }
    }

    private void handleSignIn(SignInResult signInInput) {
        if (signInInput.hasErrors()) {
            DialogFactory.showAlertDialog(MenuActivity.this, getString(R.string.common_alert_title), getString(R.string.common_auto_signin_dialog_message),
                    new StartSignInActivityListener(this, false));
        } else {
            updateContentView();
        }

        // Runs whether sign-in succeeded or failed, so a postponed HOMEPAGE view is still tracked
        // once.
        if (omnitureReportingPostponed) {
            SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.HOMEPAGE);
            omnitureReportingPostponed = false;
        }
    }

    private void handleSignOut(SignOutResult signOutInput) {
        if (signOutInput.hasErrors()) {
            DialogFactory.showAlertDialog(MenuActivity.this,
                    getApplication().getResources().getString(R.string.men_p_menu_lbl_sign_out_icon_title),
                    getApplication().getResources().getString(R.string.men_p_menu_lbl_sign_out_error_message));
        }
        // The view is refreshed whether or not sign-out reported errors.
        updateContentView();
    }

    private void setupView() {
        homePageView = new HomePageMenuView(getWindow());
    }

    private void updateContentView() {
        updateMenuItemVisibility();
        updateInformalSalutationHeader();
    }

    private void updateMenuItemVisibility() {
        // The sign-in item is shown only while the user is not locally authenticated.
        boolean showSignIn = !UserContextService.getDefaultUserContextService().isLocallyAutenticated(this);
        MenuViewHelper.setSignInVisibility(homePageView, showSignIn);
        // The welcome rewards item needs both the configuration switch and the user's eligibility.
        boolean showWelcomeRewards = ConfigurationProvider.getBooleanConfigValue(ConfigurationKey.WELCOME_REWARDS_ENABLED)
                && UserContextService.getDefaultUserContextService().isWrEnabledUser(this);
        MenuViewHelper.setWelcomeRewardsVisibility(homePageView, showWelcomeRewards);
    }

    private void updateInformalSalutationHeader() {
        if (UserContextService.getDefaultUserContextService().isLocallyAutenticated(this)) {
            MenuViewHelper.setWelcomeText(homePageView, UserContextService.getDefaultUserContextService().getStoredUserContextBean(this).getInformalSalutation());
        } else {
            MenuViewHelper.setWelcomeText(homePageView, R.string.men_p_menu_txt_welcome_text);
        }
    }

    private void setupListeners() {
        findLocalDealsListener = MenuListenerFactory.newFindLocalDealsListener(this);
        // Presets the local-deals search: current location, check-in today, one night, one adult
        // in the first room, deals only.
        findLocalDealsListener.getSearchModel().getDestinationData().setUseCurrentLocation(true);
        findLocalDealsListener.getSearchModel().setCheckInDate(new Date());
        findLocalDealsListener.getSearchModel().setNights(FIND_LOCAL_DEALS_NIGHTS);
        findLocalDealsListener.getSearchModel().getRoom(0).setNumberOfAdults(FIND_LOCAL_DEALS_NUM_ADULTS);
        findLocalDealsListener.getSearchModel().getFilters().setDealsOnly(true);
        homePageView.getFindLocalDeals().setOnClickListener(findLocalDealsListener);

        // Each of the remaining menu items gets its own listener from MenuListenerFactory. Only
        // some of them need this activity as context.
        homePageView.getFindHotel().setOnClickListener(MenuListenerFactory.newFindHotelListener());
        homePageView.getReservations().setOnClickListener(MenuListenerFactory.newReservationsListener(this));
        homePageView.getSignIn().setOnClickListener(MenuListenerFactory.newSignInListener(this));
        homePageView.getWelcomeRewards().setOnClickListener(MenuListenerFactory.newWelcomeRewardsListener());
        homePageView.getSettings().setOnClickListener(MenuListenerFactory.newSettingsListener(this));
        homePageView.getInfo().setOnClickListener(MenuListenerFactory.newInfoListener());
        homePageView.getFeedback().setOnClickListener(MenuListenerFactory.newFeedbackListener());
        homePageView.getCallUs().setOnClickListener(MenuListenerFactory.callHotelsComListener());

    }
}
