package com.norbevia.android.modules.menu.presenter.viewhelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.dialog.DialogLabels;
import com.norbevia.android.modules.menu.presenter.MenuActivity;
import com.norbevia.android.modules.menu.presenter.listener.AppStorePopupListener;
import com.norbevia.android.modules.menu.view.HomePageMenuView;

public final class MenuViewHelper {

    /**
     * Launch count at which the rating popup starts to appear. Any counter value at or above it
     * shows the popup on each call.
     */
    private static final int ANDROID_MARKET_REDIRECT_LIMIT_COUNT = 5;

    private MenuViewHelper() {}

    /**
     * Restart menu activity
     * 
     * @param activity
     *            {@link android.app.Activity} object
     */
    public static void restartMenuActivity(final Activity activity) {
        Intent intent = new Intent();
        // The intent names the menu activity explicitly. The current activity finishes right
        // after, so the new one takes its place.
        intent.setClass(activity.getApplicationContext(), MenuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Set welcome text for menu using string given as parameter
     * 
     * @param menu
     *            {@link com.norbevia.android.modules.menu.view.HomePageMenuView} object
     * @param welcomeText
     *            welcome text
     */
    public static void setWelcomeText(HomePageMenuView menu, String welcomeText) {
        menu.getSalutation().setText(welcomeText);
    }

    /**
     * Set welcome text for menu using string resource as parameter
     * 
     * @param menu
     *            {@link com.norbevia.android.modules.menu.view.HomePageMenuView} object
     * @param welcomeText
     *            welcome resource id
     */
    public static void setWelcomeText(HomePageMenuView menu, int welcomeText) {
        menu.getSalutation().setText(welcomeText);
    }

    /**
     * Set visibility for Sign In menu item
     * 
     * @param menu
     *            {@link com.norbevia.android.modules.menu.view.HomePageMenuView} object
     * @param visible
     *            true to set visibility to VISIBLE, false to set visibility to GONE
     */
    public static void setSignInVisibility(HomePageMenuView menu, boolean visible) {
        menu.getSignIn().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Set visibility for Welcome Rewards menu item
     * 
     * @param menu
     *            {@link com.norbevia.android.modules.menu.view.HomePageMenuView} object
     * @param visible
     *            true to set visibility to VISIBLE, false to set visibility to GONE
     */
    public static void setWelcomeRewardsVisibility(HomePageMenuView menu, boolean visible) {
        menu.getWelcomeRewards().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * No of time the user launched the app. When the app load counter reaches {@link #ANDROID_MARKET_REDIRECT_LIMIT_COUNT}, it shows a popup to rate the
     * app on market place.
     */
    public static void redirectToAppStoreRating(MenuActivity activity) {

        // Read through the application context, the same context the popup listener uses to cancel
        // or reset the counter.
        int appLoadCounterValue =
                ApplicationInfoService.getInstance().getAppLoadCounter(activity.getApplicationContext());

        // With a limit of 5, a counter of 4 shows nothing, while 5 or more shows the popup.
        if (appLoadCounterValue >= ANDROID_MARKET_REDIRECT_LIMIT_COUNT) {
            DialogLabels dialogLabels = new DialogLabels();
            String titleTextHolder;
	    String positiveButtonLabel;
	    String negativeButtonLabel;
	    String neutralButtonLabel;

            // Dialog title text.
	    titleTextHolder = activity.getString(R.string.men_p_menu_lbl_rate_up_popup_title);
	    // Set positive button label to Rate Now.
	    positiveButtonLabel = activity.getString(R.string.men_p_menu_lbl_rate_up_popup_rate_now);
	    // Set negative button label to Not Now.
	    negativeButtonLabel = activity.getString(R.string.men_p_menu_lbl_rate_up_popup_not_now);
	    // Set neutral button label to Remind me later.
	    neutralButtonLabel = activity.getString(R.string.men_p_menu_lbl_rate_up_popup_remind_later);

            // The title string is set as the dialog message.
            dialogLabels.setMessage(titleTextHolder);
            dialogLabels.setPositiveButtonLabel(positiveButtonLabel);
            dialogLabels.setNegativeButtonLabel(negativeButtonLabel);
            dialogLabels.setNeutralButtonLabel(neutralButtonLabel);

            // The listener gets the application context, which is why AppStorePopupListener adds
            // FLAG_ACTIVITY_NEW_TASK before opening the market page.
            DialogFactory.showOptionDialog(activity, dialogLabels, new AppStorePopupListener(activity.getApplicationContext()));

        }

    }

}
