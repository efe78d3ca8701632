/*
 * Builds a page controller from a navigation request builder on a plain activity and asks it about
 * two URLs. The result of onUrlLoading says whether the controller took the URL away from the web
 * view (true) or let the web view load it (false).
 */
package com.norbevia.android.presentation.web.presenter.page.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.norbevia.android.ui.common.navigation.request.NavigationRequestBuilder;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A page's link that no web page answers leaves the web view; web addresses stay in it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPageControllerTest {

    @Test
    public void aPhoneLinkLeavesTheWebViewAndWebLinksStay() {
        ActivityController<Activity> built = Robolectric.buildActivity(Activity.class);
        // The AppCompat theme is set before setup(), so the activity is created with it and can
        // show the dialog checked at the end.
        built.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        Activity activity = built.setup().get();
        // The builder gets the activity, an empty intent, a dialog helper and a null last
        // argument.
        NavigationPageController controller = new NavigationPageController(
                new NavigationRequestBuilder(activity, new Intent(), new DialogHelper(), null));
        WebView view = new WebView(activity);

        // An https link returns false, so the web view goes on to load it.
        assertFalse(controller.onUrlLoading(view, "https://site.test/next"));
        // A tel: link returns true, so the controller handles it outside the web view.
        assertTrue(controller.onUrlLoading(view, "tel:+441234567"));

        // No app here opens phone links: nothing starts, and a dialog says so.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
