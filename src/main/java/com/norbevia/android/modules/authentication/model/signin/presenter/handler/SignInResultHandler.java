/*
 * Runs the last steps of a sign-in after it succeeds or fails. finishSignIn reports success,
 * updates HotelDetailsNavigator with the homepage, sends subscriber data and then navigates. On a
 * tablet the parent dialog is dismissed and the activity is told sign-in is complete. On a phone
 * the home page may be opened before the activity finishes. handleSignInError shows the errors on
 * the sign-in view, reports the failure, and calls SignInUtils.logOutFacebookIfSignedOut.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import android.content.Context;

import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.error.SignInErrorHandler;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.reporter.SignInResultReporter;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder2;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.modules.hoteldetails.navigation.HotelDetailsNavigator;
import com.norbevia.android.modules.initial.presenter.InitialActivity;
import com.norbevia.android.modules.tablet.common.TabletSignInHelper;

public class SignInResultHandler {

    private SignInFragment signInFragment;
    private HcomBaseActivity activity;
    private SignInResultReporter signInResultReporter;

    public SignInResultHandler(SignInFragment signInFragment) {
        this.signInFragment = signInFragment;
        // The activity and the reporter are fixed at construction, so the fragment must already
        // have its base activity when this handler is created.
        this.activity = signInFragment.getBaseActivity();
        this.signInResultReporter = new SignInResultReporter(activity);
    }

    public void finishSignIn() {

        signInResultReporter.reportSignInSuccess();

        HotelDetailsNavigator.update(activity, HomepageActivityResolver.getHomepage());

        // Subscriber data is sent before navigation because on phones the activity is finished
        // right after navigating.
        syncSubscription();
        navigateAfterSignIn();
    }

    public void handleSignInError(SignInResult result) {

        SignInErrorHandler.showErrors(signInFragment.getSignInView(), result, activity);
        signInResultReporter.reportSignInFailure(result);

        SignInUtils.logOutFacebookIfSignedOut((Context) activity);
    }

    private void syncSubscription() {

        // Reads the subscriber key from a fresh ExactTargetReporter and sends it through a new
        // helper for this activity.
        new ExactTargetSubscriptionHelper(activity).setSubscriberData(
                new ExactTargetReporter(activity).getUserData().getSubscriberKey()).send();
    }

    private void navigateAfterSignIn() {
        if (DeviceUtils.isTablet(activity)) {
            TabletSignInHelper.onSignIn(activity);
            SignInUtils.dismissParentDialog(signInFragment);
            activity.onSignInCompleted();
        } else {
            returnToCallingScreen();
            // The activity finishes whether or not the home page was opened, returning control to
            // whatever started it.
            activity.finish();
        }
    }

    // Goes to the home page when sign-in was started from the initial screen or a deeplink
    private void returnToCallingScreen() {

        // && binds tighter than ||, so the test is (a calling activity exists and it is
        // InitialActivity) or the fragment came from a deeplink; for example, a deeplink launch
        // goes home even with no calling activity.
        if (activity.getCallingActivity() != null
                && activity.getCallingActivity().getClassName().equals(InitialActivity.class.getName())
                || signInFragment.isFromDeeplink()) {
            new NavigationBuilder2().toHomePage(activity).navigate();
        }
    }

}
