/*
 * Drives FavouritesSignInDialogActivity through Robolectric. open() starts it with a page type
 * extra, a click on its sign-in button must launch the sign-in action for a result with request
 * code 63, and the test then feeds a result back through the shadow activity. The two tests differ
 * only in that result code; in both cases the dialog must finish and pass the code it received on
 * as its own result.
 */
package com.norbevia.android.presentation.common.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.model.FavouritesSignInPage;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The favourites sign-in dialog opens the sign-in screen for a result and hands a sign-in (result
 * 63) on to the screen below; any other result only closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSignInDialogActivityTest {

    /**
     * Runs the full lifecycle with setup() and passes HOTEL_DETAILS under the key the presenter
     * reads its page type from, which the first test checks.
     */
    private FavouritesSignInDialogActivity open() {
        Intent intent = new Intent().putExtra("FAVOURITE_SIGN_IN_SHOW_ON_PAGE",
                FavouritesSignInPage.PageType.HOTEL_DETAILS);
        return Robolectric.buildActivity(FavouritesSignInDialogActivity.class, intent).setup().get();
    }

    @Test
    public void signInResultGoesToTheScreenBelow() {
        FavouritesSignInDialogActivity activity = open();
        assertEquals(FavouritesSignInPage.PageType.HOTEL_DETAILS, activity.presenter.getShowOnPage());

        activity.findViewById(R.id.favourites_sign_in_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginNavigator.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(63, signIn.requestCode);

        // receiveResult matches signIn.intent to the request started above, so the activity sees
        // request code 63 and, here, result code 63 as well; its own result code must then also be
        // 63.
        shadowOf(activity).receiveResult(signIn.intent, 63, null);
        assertTrue(activity.isFinishing());
        assertEquals(63, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelledSignInOnlyCloses() {
        FavouritesSignInDialogActivity activity = open();
        activity.findViewById(R.id.favourites_sign_in_button).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
