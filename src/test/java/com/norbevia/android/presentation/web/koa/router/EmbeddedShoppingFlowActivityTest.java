/*
 * Starts the shopping flow screen on a test address and checks two things: the toolbar follows the
 * screen's collapse and expand calls, and updateUrlHandlers rewrites the screen's list of page
 * controllers. After the update the test counts the controllers by type and checks the order of
 * the last two entries, so both the contents and the order of the list are fixed by this test.
 */
package com.norbevia.android.presentation.web.koa.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.page.controller.RewardsUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.ShoppingFlowActionUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.ShoppingFlowUrlHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.TripsPageController;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The shopping flow screen (manifest): its toolbar hides with the collapsed app bar, and once the
 * flow moves on, its own page controllers give way to the rewards and trips ones.
 */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedShoppingFlowActivityTest {

    private EmbeddedShoppingFlowActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbeddedShoppingFlowActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), "https://site.test/shop");
        return Robolectric.buildActivity(EmbeddedShoppingFlowActivity.class, intent).setup().get();
    }

    @Test
    public void theToolbarHidesWithTheCollapsedAppBar() {
        EmbeddedShoppingFlowActivity screen = start();
        View toolbar = screen.findViewById(R.id.toolbar_shopping);

        // Collapse and then expand on the same view shows the toggle works both ways, not just
        // once.
        screen.collapseAppBar();
        assertEquals(View.GONE, toolbar.getVisibility());

        screen.expandAppBar();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void theFlowsControllersGiveWayToRewardsAndTrips() {
        EmbeddedShoppingFlowActivity screen = start();

        // Called directly, not through a page navigation, so only the controller list changes.
        screen.updateUrlHandlers();

        List<PageController> controllers = screen.getPageControllers();
        // After the update none of the flow's own url handlers remain, one action handler is kept,
        // and exactly one trips controller is present.
        assertEquals(0, controllers.stream().filter(c -> c instanceof ShoppingFlowUrlHandler).count());
        assertEquals(1, controllers.stream().filter(c -> c instanceof ShoppingFlowActionUrlHandler).count());
        assertEquals(1, controllers.stream().filter(c -> c instanceof TripsPageController).count());
        // Order matters: rewards must sit just before trips at the very end of the list, so anyone
        // adding controllers must keep those two last.
        assertTrue(controllers.get(controllers.size() - 1) instanceof TripsPageController);
        assertTrue(controllers.get(controllers.size() - 2) instanceof RewardsUrlHandler);
    }
}
