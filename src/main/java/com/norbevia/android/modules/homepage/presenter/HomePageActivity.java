/*
 * The home screen: in onCreate it builds the header, session state, reservation presenter and
 * loader, and the tracking wrapper, then wires the search buttons. On each resume it resets a
 * per-module load counter, shows the loading indicator, loads reservations when signed in,
 * refreshes the inbox badge and may open a sign-in dialog. Home page modules report back through
 * onReservationLoaded, which hides the indicator and finishes tracking once the counter reaches
 * the module count from HomePageSessionState. Pausing, or tapping search, finishes tracking and
 * zeroes the counter without hiding the indicator.
 */
package com.norbevia.android.modules.homepage.presenter;

import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.config.ConfigStrings;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.navigation.builder.SignInDialogLauncher;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.homepage.HomePageBaseActivity;
import com.norbevia.android.modules.common.settings.ConfigManager;
import com.norbevia.android.modules.common.widget.OfflineSnackbar;
import com.norbevia.android.modules.common.widget.TypefacedTextView;
import com.norbevia.android.modules.homepage.model.UserSessionStatus;
import com.norbevia.android.modules.homepage.modules.common.state.HomePageSessionState;
import com.norbevia.android.modules.homepage.presenter.reservation.ReservationPresenter;
import com.norbevia.android.modules.homepage.tracking.ApptimizeReporter;
import com.norbevia.android.modules.homepage.view.HomeHeaderView;
import com.norbevia.android.modules.notification.inbox.manager.InboxNotifications;
import com.norbevia.android.modules.reservation.list.loader.LoadMode;
import com.norbevia.android.modules.reservation.list.loader.ReservationListLoader;
import com.norbevia.android.modules.search.form.voicesearch.action.VoiceSearchLauncher;
import com.norbevia.android.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends HomePageBaseActivity {

    private HomeHeaderView headerView;
    /**
     * Decides which home page modules exist; its module count is the target that
     * onReservationLoaded counts up to.
     */
    private HomePageSessionState sessionState;
    private ReservationPresenter reservationPresenter;
    private ReservationListLoader reservationLoader;
    private ApptimizeReporter apptimizeReporter;
    /**
     * Number of modules that have reported since the last reset; reset by resetLoadCount and
     * cancelPendingLoad.
     */
    private int loadCount;
    private OfflineSnackbar offlineSnackbar;
    /**
     * Ids collected by addReservationId, each with the configured suffix appended. The getter
     * hands out this same list, so callers see and change the shared contents.
     */
    private List<String> pendingReservationIds;
    /**
     * After the first onStart this is true, so only the first start of a fresh launch passes true
     * to startTracking; later starts pass false.
     */
    private boolean signInDialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        overridePendingTransition(R.anim.hp_fade_in_animation, R.anim.splash_fade_out_animation);
        headerView = new HomeHeaderView(getWindow());
        sessionState = new HomePageSessionState(this);
        reservationPresenter = new ReservationPresenter(this);
        reservationLoader = new ReservationListLoader(this);
        apptimizeReporter = new ApptimizeReporter(getApptimizeReporter());
        pendingReservationIds = new ArrayList<>();
        offlineSnackbar = new OfflineSnackbar(this, getBaseLayout());

        // Runs before sessionState.init, so the counter is at 0 and the indicator shows before any
        // module can report.
        resetLoadCount();
        sessionState.init(headerView.getContainer());
        setupButtons();
    }

    @Override
    protected void onStart() {
        super.onStart();
        apptimizeReporter.startTracking(isFreshStart() && !signInDialogShown);
        signInDialogShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count restarts from 0, the indicator is shown again and a new load starts each time
        // the screen resumes, also after a pause without a stop.
        resetLoadCount();
        loadReservations();
        setupInboxIndicator();
        openSignInDialogIfRequested();
    }

    @Override
    protected void onPause() {
        cancelPendingLoad();
        super.onPause();
    }

    @Override
    protected void onStop() {
        getSpiceManager().e();
        getOfflineSpiceManager().e();
        super.onStop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hp_layout;
    }

    @Override
    public void refreshContent() {
        // Resets the counter and re-initialises the session state before loading, so the new
        // module count applies to the reload. refreshAfterError follows the same steps.
        resetAndReload();
        getActionBarHelper().refresh();
    }

    @Override
    public void refreshAfterError() {
        resetAndReload();
        getActionBarHelper().refresh();
    }

    @Override
    public void onSignInCheck() {
        super.onSignInCheck();

        // Only on tablets is the action bar helper enabled again after the base sign-in check.
        if (DeviceUtils.isTablet(this)) {
            getActionBarHelper().setEnabled(true);
        }
    }

    @Override
    protected SiteCatalystPagename getPagename() {
        return SiteCatalystPagename.CHP_HOMEPAGE;
    }

    public void showOfflineMessage(boolean reservationExists) {
        // The snackbar appears only while the device is offline. The flag picks the text: with
        // reservations or without.
        if (!ConnectivityChecker.getInstance().isOnline(this)) {
            offlineSnackbar.show(reservationExists ? R.string.hp_offline_with_reservations : R.string.hp_offline_without_reservations);
        }
    }

    public void addReservationId(long id) {
        // The numeric id is turned into a string with ConfigStrings.getIdSuffix() appended, for
        // example 42 followed by the suffix.
        pendingReservationIds.add(id + ConfigStrings.getIdSuffix());
    }

    // Hides the loading indicator once every home page module has finished loading.
    public synchronized void onReservationLoaded() {
        // Example: with a module count of 3, the first two calls raise loadCount to 1 and 2, and
        // only the third reaches 3 and hides the indicator. With 0 modules the first call hides it
        // at once. Using >= keeps extra calls past the target from being missed. The method is
        // synchronized so concurrent reports do not lose an increment.
        int sessionCount = sessionState.getModuleCount();
        loadCount++;
        if (loadCount >= sessionCount) {
            hideLoadingIndicator();
            apptimizeReporter.finishTracking();
        }
    }

    private void resetAndReload() {
        resetLoadCount();
        sessionState.init(headerView.getContainer());
        loadReservations();
    }

    private void resetLoadCount() {
        loadCount = 0;
        showLoadingIndicator();
    }

    private void setupButtons() {

        headerView.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes tracking and zeroes the counter before leaving for the search form, so
                // the leftover load is not timed as part of this visit.
                cancelPendingLoad();
                new NavigationBuilder().toSearchForm(HomePageActivity.this).build().start();
            }
        });

        // The voice button is visible only when the config enables voice search. Otherwise it is
        // GONE and takes no space in the header.
        if (ConfigManager.getInstance().isVoiceSearchEnabled()) {
            headerView.getVoiceSearchButton().setVisibility(View.VISIBLE);
            headerView.getVoiceSearchButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new VoiceSearchLauncher().execute();
                    new NavigationBuilder().toVoiceSearch(HomePageActivity.this).build().start();
                }
            });
        } else {
            headerView.getVoiceSearchButton().setVisibility(View.GONE);
        }
    }

    private void loadReservations() {
        // Signed-in users load reservations from cache and then remote into the presenter. Anyone
        // else gets the no-reservations offline text, shown only when offline.
        if (UserSessionStatus.SIGNED_IN.equals(sessionState.getSessionStatus())) {
            reservationLoader.load(reservationPresenter, LoadMode.CACHE_AND_REMOTE);
        } else {
            showOfflineMessage(false);
        }
    }

    private void setupInboxIndicator() {
        // The custom view is set again on every resume, so the unread text view is looked up only
        // after it has been inflated.
        getSupportActionBar().setCustomView(R.layout.action_bar_inbox_notification_indicator);
        TypefacedTextView unreadNotificationNumberText = (TypefacedTextView) findViewById(R.id.inbox_unread_message_text);

        if (InboxNotifications.getInstance().hasUnreadMessages()) {
            unreadNotificationNumberText.setVisibility(View.VISIBLE);
            unreadNotificationNumberText.setText(InboxNotifications.getInstance().getUnreadCountText());
        } else {
            unreadNotificationNumberText.setVisibility(View.GONE);
        }

        getActionBarHelper().refresh();
    }

    private void cancelPendingLoad() {
        apptimizeReporter.finishTracking();
        // The indicator is left as it is; only resetLoadCount shows it and only
        // onReservationLoaded hides it.
        loadCount = 0;
    }

    private void openSignInDialogIfRequested() {
        Bundle extras = getIntent().getExtras();
        boolean openSignInDialog = false;
        if (extras != null) {
            openSignInDialog = extras.getBoolean(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey(), false);
        }
        if (openSignInDialog) {
            // The extra is removed before the dialog shows, so a later resume of the same intent
            // does not open it again.
            getIntent().removeExtra(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey());
            new SignInDialogLauncher().prepare(this, false).show();
        }
    }

    public ApptimizeReporter getHomeApptimizeReporter() {
        return apptimizeReporter;
    }

    public List<String> getPendingReservationIds() {
        return pendingReservationIds;
    }

}
