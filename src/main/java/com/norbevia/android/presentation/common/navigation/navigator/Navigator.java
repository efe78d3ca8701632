package com.norbevia.android.presentation.common.navigation.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.logic.api.search.service.model.Choice;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.ChoiceActivity;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsActivity;
import com.norbevia.android.presentation.keylessentry.checkin.router.KeylessEntryCheckInActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

import java.util.ArrayList;
import java.util.List;

import shared.mobile.app.presentation.common.ExtraKey;

import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * Opens the app's screens from an activity.
 */
public class Navigator {

    private static final String SIGN_UP_SCREEN =
            "com.norbevia.android.modules.tablet.authentication.signup.presenter.TabletSignUpActivity";

    /**
     * The sign-up screen, opened plainly.
     */
    public NavigationRequest toSignUp(Activity activity) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, SIGN_UP_SCREEN));
    }

    /**
     * The home screen; with clearTop the screens above it close.
     */
    public NavigationRequest navigateToHome(Activity activity, boolean clearTop) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return new NavigationRequest(activity, intent);
    }

    /**
     * The page in the device's browser; no page of the tree reads the UA code, so it is not sent.
     */
    public NavigationRequest navigateToWebView(Activity activity, String url, String uaCode) {
        return new NavigationRequest(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The choice screen over these choices (under ExtraKey.CHOICE_ITEM, the key it hands the picked
     * ones back under); it shows its own title, as no key of the tree carries one.
     */
    public NavigationRequest choiceFor(Activity activity, List<Choice> choices, String title) {
        Intent intent = new Intent(activity, ChoiceActivity.class);
        intent.putExtra(ExtraKey.CHOICE_ITEM.getKey(), choices == null ? new ArrayList<Choice>() : new ArrayList<>(choices));
        return new NavigationRequest(activity, intent);
    }

    /**
     * The guest's details form again, for the hotel (IntentExtraKey.HOTEL_ID) and the reservation
     * of the current screen; the details saved for it fill the form.
     */
    public NavigationRequest showEditor(Activity activity, KeylessAdditionalReservationParams params, String hotelId) {
        Intent intent = new Intent(activity, KeylessAdditionalDetailsActivity.class);
        intent.putExtras(activity.getIntent());
        intent.putExtra(IntentExtraKey.HOTEL_ID.getKey(), hotelId);
        return new NavigationRequest(activity, intent);
    }

    /**
     * The step after the guest's details: the keyless check-in of the same reservation (the
     * current screen's extras go along when carryExtras is set).
     */
    public NavigationRequest openNextStep(Activity activity, boolean carryExtras) {
        Intent intent = new Intent(activity, KeylessEntryCheckInActivity.class);
        if (carryExtras) {
            intent.putExtras(activity.getIntent());
        }
        return new NavigationRequest(activity, intent);
    }
}
