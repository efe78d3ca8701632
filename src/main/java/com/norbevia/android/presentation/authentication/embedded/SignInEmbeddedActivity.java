/*
 * Runs the sign-in and sign-up flow inside an embedded browser page. Header, form, footer and
 * social page controllers are added after the inherited ones. startSignIn or startSignUp records
 * the mode and hands off to the injected presenter, which reports back through onSignInResult. On
 * success the result code is set, rewards or stored sign-in data are saved depending on the mode,
 * cookies are synced, and navigateAfterSignIn picks the next screen from the calling activity
 * before the activity finishes. Facebook login goes through a LoginButton whose callbacks arrive
 * via the injected CallbackManager, and the user service's signInActive flag follows whether this
 * screen is resumed.
 */
package com.norbevia.android.presentation.authentication.embedded;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.norbevia.android.core.auth.signin.model.Tracker;
import com.norbevia.android.core.auth.signin.model.state.AccountCleaner;
import com.norbevia.android.core.auth.signin.model.state.TaskRunner;
import com.norbevia.android.feature.account.signout.handler.SignOutHandler;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.core.base.router.factory.FacebookConnectIntentBuilder;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.ui.common.base.activity.impl.BaseActivity;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.dagger.injector.ActivityInjector;
import com.norbevia.android.logic.account.store.AccountStore;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.flag.FeatureFlag;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInFooterController;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInFormController;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInHeaderController;
import com.norbevia.android.presentation.authentication.embedded.controller.SignInSocialController;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInListener;
import com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook.FacebookHandler;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.authentication.model.signin.presenter.signin.SignInPresenter;
import com.norbevia.android.presentation.boarding.rewards.ReBoardingRewardsActivity;
import com.norbevia.android.presentation.favourites.view.FavouritesActivity;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.presentation.more.router.MoreActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity;
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity;
import com.norbevia.android.presentation.trips.list.launcher.TripsListLauncher;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardBrowserActivity;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardNavigator;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.HotelsRewardsEmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.portal.CustomerCarePortalEmbeddedBrowserActivity;
import com.norbevia.android.util.CollectionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SignInEmbeddedActivity extends EmbeddedBrowserActivity implements SignInPresenter.View, SignInListener,
        com.norbevia.android.presentation.authentication.model.signin.presenter.social.FacebookSignInListener {
    /**
     * A caller in this list makes isCallerNotExcluded return false, so neither a deep-link launch
     * nor a back press sends the user home from it. One entry is given as a literal class name.
     */
    private static final List<String> SIGN_IN_CALLER_CLASSES = Arrays
            .asList(SearchResultPageActivity.class.getName(), ReservationSignInActivity.class.getName(),
                    FavouritesActivity.class.getName(), "com.norbevia.android.presentation.planner.router.TripPlannerActivity", MoreActivity.class
                    .getName(), CreditCardBrowserActivity.class.getName());

    @Inject
    Tracker tracker2;

    @Inject
    CallbackManager callbackManager;

    @Inject
    DialogHelper navigator;

    @Inject
    ActionBuilder intentFactory;

    @Inject
    AccountStore accountStore;

    @Inject
    RewardsManager rewardsManager;

    @Inject
    UserService appState;

    @Inject
    FacebookHandler facebookHandler;

    @Inject
    SignInPresenter presenter;

    @Inject
    NetworkConnectionStatus networkStatus;

    @Inject
    TripsListLauncher tripsRouter;

    @Inject
    boolean rememberLogin;

    @Inject
    PreferenceService eventTracker;
    @Inject
    CookieService sessionManager;

    @Inject
    TaskRunner navigationHelper;

    @Inject
    SignOutHandler signInHelper;

    @Inject
    CreditCardNavigator creditCardHelper;

    @Inject
    MvtConfig featureToggles;
    private LoginButton facebookLoginButton;
    /**
     * True after startSignIn and false after startSignUp. beginSignIn passes it to the presenter,
     * and onSignInResult and completeFlow use it to choose which account data to save.
     */
    private boolean signInMode;

    /**
     * Set by onAccountLinked and cleared on close or failure. In sign-up mode it decides whether
     * completeFlow saves the user's account number to rewards or the tracker's sign-in data.
     */
    private boolean isAccountLinked;

    @Override
    protected void injectDependencies() {
        ActivityInjector.Companion.create(this).inject(this);
    }

    /**
     * Drops the linked state and the progress dialog before handing this activity to
     * AccountCleaner.close.
     */
    @Override
    public void closeSignIn() {
        isAccountLinked = false;
        getProgressDialog().dismiss();
        getActionHandler();
        AccountCleaner.close(this);
    }

    /**
     * Takes the same failure path as an errored result, passing null, which finishSignIn accepts
     * because it never reads the result.
     */
    @Override
    public void onSignInCancelled() {
        getProgressDialog().dismiss();
        finishSignIn(null);
    }

    /**
     * Failure path: shows the failed dialog, clears stored sign-in data and AccountCleaner state,
     * and reloads the page so the form can be tried again.
     */
    @Override
    public void finishSignIn(SignInResult result) {
        getProgressDialog().dismiss();
        navigator.showSignInFailedDialog(this);
        accountStore.clearSignInData();
        AccountCleaner.reset();
        isAccountLinked = false;
        reloadPage();
    }

    /**
     * Sign-up mode saves either the linked user's account number to rewards or the tracker's
     * sign-in data. Sign-in mode saves nothing here because onSignInResult already synced rewards
     * from the remote result. Cookies are synced before tracking and navigation, and the task
     * runner is told only after finish() has cleared signInActive.
     */
    @Override
    public void completeFlow() {
        if (!signInMode) {
            if (isAccountLinked) {
                String accountNumber = appState.getUser().getAccountNumber();
                rewardsManager.setAccountNumber(accountNumber);
                rewardsManager.save();
            } else {
                accountStore.saveSignInData(tracker2.getSignInData());
            }
        }

        sessionManager.sync();

        trackSignIn();
        navigateAfterSignIn();

        finish();
        navigationHelper.onSignInFinished();
    }

    @Override
    public BaseActivity getActionHandler() {
        return this;
    }

    @Override
    protected void initPageControllers(List<PageController> controllerList) {
        super.addPageControllers(controllerList, true);
        controllerList.add(new SignInHeaderController(this));
        controllerList.add(new SignInFormController(this));
        controllerList.add(new SignInFooterController(this));
        controllerList.add(new SignInSocialController(this));
    }

    /**
     * Result code 63 is reported to the caller, and success is stored in preferences. Subclasses
     * call this through super before adding their own state.
     */
    @Override
    public void onSignInSuccess() {
        setResult(63);
        eventTracker.put(PreferenceService.PreferenceKey.SIGN_IN_SUCCESS, Boolean.TRUE);
        getProgressDialog().dismiss();
    }

    @Override
    public void onAccountLinked() {
        isAccountLinked = true;
    }

    @Override
    public void showLoading() {
        getProgressDialog().show();
    }

    @Override
    public Tracker getTracker() {
        return tracker2;
    }

    /**
     * Any error goes to finishSignIn. Otherwise the order is: result code and preference, then a
     * rewards sync only in sign-in mode, then completeFlow.
     */
    @Override
    public void onSignInResult(SignInResult result) {
        if (!result.hasErrors()) {
            onSignInSuccess();

            if (signInMode) {
                syncRewardsAccount(result.getRemoteResult());
            }

            completeFlow();
        } else {
            finishSignIn(result);
        }
    }

    @Override
    public void onMessageReceived(String message) {
    }

    public void requestSignIn() {
        // The page reloads when the handler calls back.
        signInHelper.execute(false, this::reloadPage);
    }

    /**
     * Returns true when another screen has already been started, so callers know navigation is
     * handled. Checks run in order: onboarding callers go home; a deep-link launch from a caller
     * outside SIGN_IN_CALLER_CLASSES goes home; the customer care portal opens the trips list; the
     * credit card browser is reset and reopened but still returns false. Example: with the flag
     * off, a ReBoardingRewardsActivity caller goes home; with it on, that caller falls through to
     * the later checks.
     */
    protected boolean navigateAfterSignIn() {

        List<String> callerClasses;
        if (featureToggles.isEnabled(FeatureFlag.SWAP_ORDER_OF_ONBOARDING_SCREENS, false)) {
            callerClasses = Collections.singletonList(InitialActivity.class.getName());
        } else {
            callerClasses = Arrays.asList(InitialActivity.class.getName(), ReBoardingRewardsActivity.class.getName());
        }
        if (isCalledFrom(callerClasses)) {
            launchHome();
            return true;
        } else if (isFromDeepLink() && isCallerNotExcluded()) {
            launchHome();
            return true;
        } else if (isCalledFrom(Collections.singletonList(CustomerCarePortalEmbeddedBrowserActivity.class.getName()))) {
            tripsRouter.navigate();
            return true;
        } else if (isCalledFrom(Collections.singletonList(CreditCardBrowserActivity.class.getName()))) {
            resetCreditCardBrowser();
        }
        return false;
    }

    private void launchHome() {
        NavigationRequest navigationRequest = intentFactory.createHomeRequest(this);

        // Started from the rewards embedded browser, home replaces the whole existing task instead
        // of stacking on top of it.
        if (isCalledFrom(Collections.singletonList(HotelsRewardsEmbeddedBrowserActivity.class.getName()))) {
            navigationRequest.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        navigationRequest.navigate();
    }

    @Override
    public void finish() {
        // Every exit through finish clears the flag, including completeFlow and back presses, not
        // only onPause.
        appState.setSignInActive(false);
        super.finish();
    }

    /**
     * Session, cache and history are cleared before the credit card browser is opened again from
     * this activity.
     */
    private void resetCreditCardBrowser() {
        creditCardHelper.clearSession();
        creditCardHelper.clearCache();
        creditCardHelper.clearHistory();
        creditCardHelper.open(this);
    }

    /**
     * getCallingActivity is null unless this activity was started for a result, so such launches
     * never match. An empty list also gives false.
     */
    private boolean isCalledFrom(List<String> expectedCallerClasses) {
        return CollectionUtils.isNotEmpty(expectedCallerClasses)
                && getCallingActivity() != null
                && expectedCallerClasses.contains(getCallingActivity().getClassName());
    }

    @Override
    public void signInWithFacebook(FacebookSignInModel request) {
        new FacebookConnectIntentBuilder().create(this, request, rememberLogin).navigate();
    }

    /**
     * True when there is no calling activity or the caller is not in SIGN_IN_CALLER_CLASSES.
     */
    protected boolean isCallerNotExcluded() {
        return !(getCallingActivity() != null && SIGN_IN_CALLER_CLASSES.contains(getCallingActivity().getClassName()));
    }

    public void startSignUp() {
        signInMode = false;
        beginSignIn();
    }

    @Override
    public void onCloseRequested() {
        closeSignIn();
    }

    public void startSignIn() {
        signInMode = true;
        beginSignIn();
    }

    public void startFacebookLogin() {
        if (networkStatus.isConnected()) {
            // The button built in onCreate is clicked in code to start Facebook login; its outcome
            // returns through onActivityResult.
            this.facebookLoginButton.callOnClick();
        } else {
            navigator.showNoConnectionDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The CallbackManager needs every activity result so the Facebook login result reaches
        // facebookHandler.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Always finishes with result code 65. When there is no caller, or the caller is not excluded,
     * home is launched first.
     */
    @Override
    public void onBackPressed() {
        if (isCallerNotExcluded()) {
            launchHome();
        }
        setResult(65);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is attached before the button registers it, so callbacks find this activity.
        facebookHandler.attach(this);

        this.facebookLoginButton = new LoginButton(this);
        // Only the email permission is requested for reading.
        this.facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        this.facebookLoginButton.registerCallback(callbackManager, facebookHandler);

        // Starts each instance with cleared AccountCleaner state, as finishSignIn does after a
        // failure.
        AccountCleaner.reset();
    }

    @Override
    protected void onPause() {
        appState.setSignInActive(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // signInActive is true only between onResume and the next onPause or finish.
        appState.setSignInActive(true);
    }

    /**
     * Rewards are only ever enabled here, never disabled. A blank account number leaves the stored
     * one unchanged, yet save runs either way.
     */
    private void syncRewardsAccount(SignInRemoteResult json) {
        if (json.isWrEnabled()) {
            rewardsManager.enableRewards();
        }

        if (CollectionUtils.isNotBlank(json.getAccountNumber())) {
            rewardsManager.setAccountNumber(json.getAccountNumber());
        }

        rewardsManager.save();
    }

    private void trackSignIn() {
        new ComponentFactory().create(new ActivityModule(this).build()).start();
    }

    /**
     * The progress dialog shown here is dismissed by onSignInSuccess, finishSignIn, closeSignIn or
     * onSignInCancelled.
     */
    private void beginSignIn() {
        getProgressDialog().show();
        presenter.start(signInMode, this);
    }
}
