/*
 * Reacts when the sign-out background task finishes. It reports a sign-out page view to analytics,
 * opens the homepage and unsubscribes the device from ExactTarget messaging. These steps run for
 * every result, including one that carries errors. The supplied listener is called last, and only
 * when the result has no errors. Cancellation does nothing, so after a cancel neither analytics,
 * navigation nor the listener runs.
 */
package com.norbevia.android.modules.authentication.model.signout.observer;

import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.authentication.model.signout.local.SignOutResult;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.subscription.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.exacttarget.model.ExactTargetSubscriber;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.listener.PositionChangeListener;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.modules.hoteldetails.navigation.HotelDetailsNavigator;

public class SignOutAsyncTaskObserver implements AsyncTaskObserver<SignOutResult> {

    private HcomBaseActivity activity;
    private PositionChangeListener afterSignOutCallback;

    public SignOutAsyncTaskObserver(HcomBaseActivity activity, PositionChangeListener afterSignOutCallback) {
        this.activity = activity;
        this.afterSignOutCallback = afterSignOutCallback;
    }

    @Override
    public void onResult(SignOutResult result) {

        // Tablets and phones are reported under different page names, chosen by
        // DeviceUtils.isTablet.
        activity.getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(DeviceUtils.isTablet(activity) ?
                SiteCatalystPagename.TABLET_SIGN_OUT : SiteCatalystPagename.SIGN_OUT).build());

        HotelDetailsNavigator.openHomepage(activity, HomepageActivityResolver.resolve());
        // Prepares the reporter's subscriber and registers it through the helper. It then marks
        // the subscriber as unsubscribed and sends it, so the opt-out goes out in the same step as
        // the sign-out.
        ExactTargetSubscriber subscriber = new ExactTargetSubscriptionHelper(activity).subscribe(new ExactTargetReporter(activity).prepare().getSubscriber());
        subscriber.unsubscribe();
        subscriber.send();

        // When errors are present, the user still ends up on the homepage but the listener's
        // onComplete is not called.
        if (!result.hasErrors()) {
            afterSignOutCallback.onComplete();
        }
    }

    @Override
    public void onCancelled() {

    }
}
