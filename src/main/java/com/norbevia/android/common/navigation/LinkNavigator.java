package com.norbevia.android.common.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norbevia.android.presentation.info.menu.presenter.InformationMenuActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.android.presentation.settings.common.presenter.SettingsActivity;
import com.norbevia.android.presentation.web.presenter.TabletHotelsRewardsEmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.feedback.FeedbackUrlBuilder;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Opens the pages that menus link to: pick the link, then navigate to it.
 */
public class LinkNavigator {

    /**
     * The information menu (about, terms, privacy), opened through a NavigationLauncher.
     */
    public final Class<? extends Activity> infoDestination = InformationMenuActivity.class;

    /**
     * The information menu takes no extras.
     */
    public final Bundle infoParameters = null;

    private Activity activity;

    private Intent intent;

    /**
     * The welcome rewards (rewards programme) page.
     */
    public LinkNavigator toWelcomeRewards(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, TabletHotelsRewardsEmbeddedBrowserActivity.class);
        return this;
    }

    /**
     * The feedback form, the configured page that the More menu's feedback row opens too.
     */
    public LinkNavigator feedbackLink(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new FeedbackUrlBuilder().build()));
        return this;
    }

    /**
     * The find-booking form (a booking by its confirmation number and the guest's last name).
     */
    public LinkNavigator findBooking(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ReservationFormActivity.class);
        return this;
    }

    /**
     * The sign-in screen; fromDeepLink goes to it as its FROM_DEEPLINK extra.
     */
    public LinkNavigator signInLink(Activity activity, boolean fromDeepLink) {
        this.activity = activity;
        this.intent = new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(activity.getPackageName())
                .putExtra(ExtraKey.FROM_DEEPLINK.getKey(), fromDeepLink);
        return this;
    }

    /**
     * The settings screen.
     */
    public NavigationLauncher settingsLink(Activity activity) {
        return new NavigationLauncher(activity, SettingsActivity.class, null);
    }

    public void navigate() {
        activity.startActivity(intent);
    }
}
