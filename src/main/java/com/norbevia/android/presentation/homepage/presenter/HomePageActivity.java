/*
 * Runs the home screen: it picks a phone or tablet layout, injects itself and its tracking
 * aspects, and drives module loading for the signed-in or signed-out user. Loading goes through
 * the injected loadingModules map: startLoading clears it and hands it to bookingModules, and each
 * module reports through markModuleLoaded. Once no entry is false, the progress indicator hides
 * and the modules are reported once. Lifecycle callbacks restart this: onStart shows the modules
 * unless everything had loaded before, onResume reloads, checks the network and handles the
 * sign-in extra, and onActivityResult marks that the next resume follows a returned result. Flags
 * such as modulesReported, allModulesLoaded and offlineWarningShown keep reports and messages from
 * repeating.
 */
package com.norbevia.android.presentation.homepage.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.norbevia.android.R;
import com.norbevia.android.aspect.hp.HomePageGeneralOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageNotificationOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSearchFormOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect;
import com.norbevia.android.aspect.hp.RecentHotelsLargePartySearchAspect;
import com.norbevia.android.databinding.HomePagePhoneBinding;
import com.norbevia.android.databinding.HomePageTabletBinding;
import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.account.event.UserChangedEvent;
import com.norbevia.android.logic.api.page.PageTracker;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.app.LifecycleTracker;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.network.NetworkStateProvider;
import com.norbevia.android.logic.notification.NotificationHandler;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.preferences.PreferenceService.PreferenceKey;
import com.norbevia.android.logic.rewards.SessionService;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.boarding.notification.OnBoardingNotificationsActivity;
import com.norbevia.android.presentation.boarding.rewards.ReBoardingRewardsActivity;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.common.widget.SnackbarFactory;
import com.norbevia.android.presentation.homepage.presenter.adapter.ModuleAdapter;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;
import com.norbevia.android.presentation.common.widget.searchcriteriaindicator.homepage.HomePageSearchIndicatorView;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.activity.BaseHomePageActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.ui.common.home.factory.HomePageModulesFactory;
import com.norbevia.android.ui.common.home.factory.SignInDialog;
import com.norbevia.android.ui.common.home.module.HomePageModules;
import com.norbevia.android.ui.common.session.SessionInfo;
import com.norbevia.android.ui.homepage.loader.HomePageLoader;
import com.norbevia.android.ui.homepage.module.booking.loader.BookingModules;
import com.norbevia.android.ui.homepage.window.WindowHelper;
import com.norbevia.android.ui.version.check.VersionChecker;
import com.norbevia.android.util.AppSchedulers;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomePageActivity extends BaseHomePageActivity {

    private WindowHelper windowHelper;
    private boolean returningFromSignIn;
    /**
     * Passed to SnackbarFactory's animated phone snackbars.
     */
    boolean isAnimated;
    /**
     * Guards reportModulesOnce; onStart and resetHomePage clear it so that each start or reset
     * reports the modules again.
     */
    private boolean modulesReported;
    /**
     * Set only in onAllModulesLoaded and not cleared anywhere in this class, so once every module
     * has loaded, each later onStart skips startModuleLoading; refreshModules passes false to get
     * past this.
     */
    private boolean allModulesLoaded;
    /**
     * Limits the offline snackbar to one per resume; onResume clears it.
     */
    private boolean offlineWarningShown;
    /**
     * Ids kept as strings, in insertion order and without duplicates; see
     * addRecommendedDestinationId.
     */
    private final List<String> recommendedDestinationIds = new ArrayList<>();

    @Inject
    com.norbevia.android.tracking.BindingInitializer bindingInitializer;
    @Inject
    PreferenceService appSettings;
    @Inject
    UserService userState;
    @Inject
    BookingModules bookingModules;
    @Inject
    ModuleAdapter moduleAdapter;
    /**
     * Only its isTablet result is used here, to choose the layout, the binding cast and the
     * snackbar style.
     */
    @Inject
    KesOnAppExperiment connectivityChecker;
    @Inject
    SearchStateHolder searchStateHolder;
    @Inject
    SessionService rewardsEligibility;
    @Inject
    VersionChecker appVersionChecker;
    @Inject
    CountryStore userManager;
    @Inject
    HomePageLoader homePageLoader;
    @Inject
    NavBarViewModel navBarViewModel;
    @Inject
    LifecycleTracker lifecycleTracker;
    @Inject
    MvtConfig featureFlags;
    /**
     * Shared progress map from module name to loaded flag: startLoading clears it and passes it to
     * bookingModules, markModuleLoaded sets entries, and reportModulesOnce clears it after
     * reporting.
     */
    @Inject
    Map<String, Boolean> loadingModules;
    @Inject
    ReservationRetriever reservationRetriever;
    @Inject
    PageTracker pageTracker;
    @Inject
    SessionInfo sessionInfo;
    @Inject
    NotificationHandler notificationHandler;

    /**
     * Tablet uses the tablet layout without animation; phone uses the phone layout with the
     * isAnimated switch.
     */
    private void showSnackbar(String message) {
        if (connectivityChecker.isTablet()) {
            SnackbarFactory.createWithLayout(getSnackbarParent(), R.layout.home_page_snackbar_tablet, message, Snackbar.LENGTH_LONG).show();
        } else {
            SnackbarFactory.createAnimatedWithLayout(getSnackbarParent(), R.layout.home_page_snackbar_phone, message, Snackbar.LENGTH_LONG, isAnimated).show();
        }
    }

    /**
     * Both branches end in resetHomePage, because loadModules and onSignedOut each call their base
     * version first and then reset.
     */
    public void loadForUserState() {
        if (userState.isSignedIn()) {
            loadModules();
        } else {
            onSignedOut();
        }

    }

    private void resetHomePage() {
        // Cleared first so that the next onAllModulesLoaded or onStop reports the fresh load.
        modulesReported = false;

        startLoading();
        // loadReservations and checkOfflineState test the same online status, so for a given
        // status only one of them acts.
        loadReservations();
        checkOfflineState();
        HomePageOmnitureAspect.aspectOf().reportOnResetLocalStore();
    }

    private void reportModulesOnce() {
        // Reporting also clears the loading map, so later markModuleLoaded calls start from an
        // empty map.
        if (!modulesReported) {
            reportModulesOmniture();
            getLoadingModules().clear();
            modulesReported = true;
        }
    }

    private void openSignInDialogIfRequested() {
        Bundle extras = getIntent().getExtras();
        // A missing bundle and a missing key both count as false.
        boolean showSignInDialog = extras != null && extras.getBoolean(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey(), false);

        if (showSignInDialog) {
            // The extra is removed before the dialog is shown, so the dialog opens once and not
            // again on every resume.
            getIntent().removeExtra(IntentExtraKey.TABLET_HOME_OPEN_SIGN_IN_DIALOG.getKey());
            new SignInDialog().build(this, false).show();
        }
    }

    private void startLoading() {
        // Cleared before bookingModules.load gets it, so entries from an earlier load don't count
        // as pending.
        getLoadingModules().clear();
        getProgressIndicator().show();
        bookingModules.load(windowHelper, getLoadingModules());
        HomePageSpeedTrackingAspect.aspectOf().reportOnStartLoading();
    }

    private void onAllModulesLoaded() {
        getProgressIndicator().hide();
        // Reports only if nothing has been reported since the last reset or start.
        reportModulesOnce();
        allModulesLoaded = true;
        HomePageSpeedTrackingAspect.aspectOf().reportOnAllModulesLoaded();
    }

    @Override
    protected int getLayoutId() {
        return connectivityChecker.isTablet() ? R.layout.home_page_tablet : R.layout.home_page_phone;
    }

    /**
     * The cast holds because bindLayout and getLayoutId make the same isTablet choice; if the two
     * disagreed, the cast would throw ClassCastException.
     */
    private void bindPhoneLayout(final ViewDataBinding binding) {
        HomePagePhoneBinding layout = (HomePagePhoneBinding) binding;
        layout.setLoader(homePageLoader);
        layout.setNavBarViewModel(navBarViewModel);
    }

    private void bindTabletLayout(final ViewDataBinding binding) {
        HomePageTabletBinding layout = (HomePageTabletBinding) binding;
        layout.setLoader(homePageLoader);
        layout.setNavBarViewModel(navBarViewModel);
    }

    private HomePageComponent createInjector() {
        return HomePageComponent.Companion.create(this);
    }

    @Override
    public PageType getPageType() {
        return PageType.HP;
    }

    @Override
    public CoordinatorLayout getSnackbarParent() {
        return findViewById(R.id.layoutSnackbarParent);
    }

    private void reportModulesOmniture() {
        HomePageOmnitureAspect.aspectOf().reportOnReportModules();
    }

    private void checkAppVersion() {
        // Read through the PreferenceService singleton, not through the injected appSettings.
        String requiredVersion = PreferenceService.getInstance().getString(PreferenceKey.NATIVE_APPLICATION_REQUIRED_APP_VERSION);

        if (!appVersionChecker.isSupported(requiredVersion)) {
            finish();
        }
    }

    private void checkOfflineState() {
        if (!bookingModules.getStatus().isOnline()) {
            showOfflineMessage(userState.isSignedIn());
        }
    }

    private void loadReservations() {
        if (bookingModules.getStatus().isOnline()) {
            reservationRetriever.retrieveWith(moduleAdapter, RetrieveMode.CACHE_AND_REMOTE);
        }
    }

    private void injectAspects(HomePageComponent injector) {
        // Fills this activity's @Inject fields first; each aspect then receives the same
        // component.
        injector.inject(this);

        HomePageGeneralOmnitureAspect.aspectOf().inject(injector);
        HomePageReservationModulesOmnitureAspect.aspectOf().inject(injector);
        HomePageSearchFormOmnitureAspect.aspectOf().inject(injector);
        HomePageNotificationOmnitureAspect.aspectOf().inject(injector);
        RecentHotelsLargePartySearchAspect.aspectOf().inject(injector);
        HomePageSpeedTrackingAspect.aspectOf().inject(injector);
        HomePageOmnitureAspect.aspectOf().inject(injector);
        HomePageModulesOmnitureAspect.aspectOf().inject(injector);
    }

    public void showOfflineMessage(boolean signedOn) {
        // Shows only if nothing has been shown since the last resume and the device reports no
        // connection; the flag is set before the snackbar, so repeated calls stay quiet.
        if (!offlineWarningShown && !NetworkStateProvider.getInstance().isConnected(getApplicationContext())) {
            offlineWarningShown = true;
            // The text follows the sign-in state that is passed in; for example, true gives
            // home_page_offline_signed_in.
            int message = signedOn? R.string.home_page_offline_signed_in : R.string.home_page_offline_signed_out;

            if (connectivityChecker.isTablet()) {
                SnackbarFactory.createWithLayout(getSnackbarParent(), R.layout.home_page_snackbar_tablet, getString(message), Snackbar.LENGTH_LONG).show();
            } else {
                SnackbarFactory.createAnimated(getSnackbarParent(), message, Snackbar.LENGTH_LONG, isAnimated).show();
            }
        }
    }

    @Override
    public void onSignedOut() {
        super.onSignedOut();
        resetHomePage();
    }

    @Override
    protected void injectDependencies() {
        injectAspects(createInjector());
    }

    @Override
    public void loadModules() {
        super.loadModules();
        resetHomePage();
    }

    @Override
    protected void clearCache() {
        bookingModules.clearModules();
        bookingModules.clearLoadingState();
    }

    @Override
    protected void initModules() {
        super.initModules();
        loadForUserState();
    }

    @Override
    public void showSignInSuccessMessage() {
        String signInSuccessMessage = getString(R.string.home_page_sign_in_success);
        // The text is resolved now, and the snackbar is posted to the main thread after 200 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSnackbar(signInSuccessMessage), 200L);
    }

    @Override
    protected void bindLayout(final ViewDataBinding binding) {
        if (connectivityChecker.isTablet()) {
            bindTabletLayout(binding);
        } else {
            bindPhoneLayout(binding);
        }

        // Runs after the layout's loader and nav bar view model are set.
        bindingInitializer.init();
    }

    /**
     * Synchronized, so that concurrent calls can't interleave the put and the check. A feature not
     * yet in the map is added as true. Example: with {hotels=false, deals=true},
     * markModuleLoaded("hotels") leaves no false value, so onAllModulesLoaded runs. It can run
     * again on later calls, but reportModulesOnce reports only once.
     */
    public synchronized void markModuleLoaded(String feature) {
        getLoadingModules().put(feature, true);
        // This local shadows the field of the same name; the field is set inside
        // onAllModulesLoaded.
        boolean allModulesLoaded = !getLoadingModules().containsValue(false);

        if (allModulesLoaded) {
            onAllModulesLoaded();
        }
    }

    private int getRequestCode(int requestCode) {
        // Keeps the low 16 bits, so 0x10594 compares as 1428 below, the same as 0x594.
        return requestCode & 0xffff;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for every result, not only sign-in; the next onResume then clears the search state
        // instead of attaching it.
        returningFromSignIn = true;
        requestCode = getRequestCode(requestCode);
        if (requestCode == 1428 && resultCode == RESULT_OK) {
            // Only an OK result with code 1428 restores the returned SearchModel, and this branch
            // skips the base class's handling.
            searchStateHolder.restore((SearchModel) data.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY"));
        } else if (isSignInRequestCode(requestCode) && isSignInSuccessful(resultCode)) {
            // Consumes the stored sign-in flag, so onCreate's check later finds it false.
            if (appSettings.getBoolean(PreferenceKey.SIGN_IN_SUCCESS, false)) {
                appSettings.put(PreferenceKey.SIGN_IN_SUCCESS, false);
            }
            super.onActivityResult(requestCode, resultCode, data);
            showSignInSuccessMessage();
            // loadModules ends in resetHomePage, so the modules reload for the signed-in user.
            loadModules();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        HomePageSpeedTrackingAspect.aspectOf().reportOnBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        overridePendingTransition(R.anim.home_page_enter, R.anim.home_page_exit);
        windowHelper = new WindowHelper(getWindow());
        searchStateHolder.attach(windowHelper);

        // This check and the onboarding check below can both start a screen in the same onCreate.
        if (rewardsEligibility.isEligible()) {
            Intent intentReboardingRewards = new Intent(this, ReBoardingRewardsActivity.class);
            startActivity(intentReboardingRewards);
        }

        if (shouldShowOnboarding()) {
            // The feature flag, defaulting to false, picks the onboarding screen: rewards when
            // set, notifications otherwise.
            if (featureFlags.isEnabled(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS, false)) {
                Intent intentReboardingRewards = new Intent(this, ReBoardingRewardsActivity.class);
                startActivity(intentReboardingRewards);
            } else {
                Intent intentPush = new Intent(this, OnBoardingNotificationsActivity.class);
                startActivity(intentPush);
            }
        }

        boolean signInSuccessPrefValue = appSettings.getBoolean(PreferenceKey.SIGN_IN_SUCCESS, false);
        if (signInSuccessPrefValue) {
            appSettings.put(PreferenceKey.SIGN_IN_SUCCESS, false);
            // These super calls skip this class's overrides, so there is no resetHomePage and no
            // delayed snackbar here; onResume's startLoading follows anyway.
            super.loadModules();
            super.showSignInSuccessMessage();
        }

        if (getIntent().getBooleanExtra(IntentExtraKey.CREDIT_CARD_PAGE_ERROR.getKey(), false)) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showDialog(this, getString(R.string.home_page_credit_card_error));
        }

        this.homePageLoader.load();
        HomePageOmnitureAspect.aspectOf().reportPageCreation();
        findViewById(R.id.homePageSearchBar).setOnClickListener(view -> openSearchForm());
        showLastSearch();
    }

    /**
     * The search bar shows the user's last search (destination, dates, adults), when she has one.
     */
    private void showLastSearch() {
        HomePageSearchIndicatorView searchBar = findViewById(R.id.homePageSearchBar);
        // Requests recent searches with a count of 1 and uses only the first; an empty list leaves
        // the bar unchanged, and an error is only logged.
        new SessionReloader(new RemoteService(getApplicationContext())).getRecentSearches(1).subscribe(searches -> {
            if (!searches.isEmpty()) {
                searchBar.setRecentSearch(searches.get(0));
            }
        }, error -> Timber.w(error, "Last search failed"));
    }

    /**
     * The search bar opens the search form on a new search; its search opens the results page.
     */
    private void openSearchForm() {
        HomePageSearchFormOmnitureAspect.aspectOf().reportOnSearchBarTapped();
        startActivity(new Intent(this, SearchFormActivity.class));
    }

    @Override
    protected void onPause() {
        // Only a finishing activity notifies the tracker; a pause that keeps the activity alive
        // reports nothing.
        if (isFinishing()) {
            lifecycleTracker.notifyPaused(false);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pending notifications are handled only when neither the rewards screen nor onboarding
        // applies, and the session is reset afterwards.
        if (!rewardsEligibility.isEligible() && !shouldShowOnboarding()) {
            notificationHandler.handle(sessionInfo.getSession());
            sessionInfo.reset();
        }
        // Lets the offline snackbar show once more during this resume.
        offlineWarningShown = false;

        startLoading();
        checkOfflineState();
        loadReservations();

        openSignInDialogIfRequested();

        // After a returned result the search state is cleared; otherwise it is attached to the
        // window again.
        if (returningFromSignIn) {
            searchStateHolder.clear();
        } else {
            searchStateHolder.attach(windowHelper);
        }
        returningFromSignIn = false;

        this.homePageLoader.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset so that this start reports its modules, even if an earlier start already did.
        modulesReported = false;
        startModuleLoading(userState.getUserChangedEvent(), allModulesLoaded);
        // Finishes the activity when the stored required version is unsupported.
        checkAppVersion();
        HomePageOmnitureAspect.aspectOf().reportPageInitialization();
    }

    @Override
    protected void onStop() {
        // Reports before the base stop when the load never completed and nothing has been reported
        // yet.
        reportModulesOnce();
        super.onStop();
        HomePageSpeedTrackingAspect.aspectOf().reportOnOnStop();
    }

    private boolean shouldShowOnboarding() {
        // An absent FIRST_APP_OPEN_NEW_FLAG counts as true and an absent PUSH_NOTIFICATION_ENABLED
        // as false, so with neither key stored and areNotificationsEnabled false, the result is
        // true.
        boolean notificationsDisabledByApp = PreferenceService.getInstance()
                .getBoolean(PreferenceKey.FIRST_APP_OPEN_NEW_FLAG, true);

        boolean notificationsEnabledByApp = PreferenceService.getInstance()
                .getBoolean(PreferenceKey.PUSH_NOTIFICATION_ENABLED, false);

        return notificationsDisabledByApp && !notificationsEnabledByApp && !AppSchedulers.areNotificationsEnabled(this);
    }

    public void showSignedOutModules() {
        // Only the signed-out path reports here; the signed-in path leaves reporting to
        // onAllModulesLoaded or onStop.
        reportModulesOnce();

        HomePageModules modules = new HomePageModulesFactory().signedOut(this);
        modules.prepare();
        modules.display();
    }

    public void showSignedInModules() {
        HomePageModules modules = new HomePageModulesFactory().signedIn(this);
        modules.prepare();
        modules.display();
    }

    /**
     * Puts the modules of the user's state (signed in or out) in their containers again.
     */
    public void refreshModules() {
        startModuleLoading(userState.getUserChangedEvent(), false);
    }

    /**
     * A new account is signed in: the home screen loads for her and shows her modules.
     */
    public void onRegistrationCompleted() {
        loadForUserState();
        // refreshModules passes false, so the modules are shown again even after an earlier full
        // load.
        refreshModules();
    }

    /**
     * The ids of the destinations recommended on this screen (their cached pictures are named by
     * them), in the order they were added.
     */
    public List<String> getRecommendedDestinationIds() {
        return recommendedDestinationIds;
    }

    public void addRecommendedDestinationId(long destinationId) {
        String id = String.valueOf(destinationId);
        // Duplicates are skipped by a linear contains check, so adding 42 twice keeps a single
        // "42".
        if (!recommendedDestinationIds.contains(id)) {
            recommendedDestinationIds.add(id);
        }
    }

    public Map<String, Boolean> getLoadingModules() {
        // Returns the injected map itself, which startLoading also hands to bookingModules.
        return loadingModules;
    }

    private void startModuleLoading(final UserChangedEvent userChangedEvent, boolean allModulesLoaded) {
        // Modules that have all loaded stay as they are when the screen starts again.
        if (allModulesLoaded) {
            return;
        }
        if (userChangedEvent.isSignedIn()) {
            showSignedInModules();
        } else {
            showSignedOutModules();
        }
    }
}
