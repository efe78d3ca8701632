/*
 * Tests the getting-there overview against a stub server started once per class. The intent
 * carries PoiListParams for Porto and the hub's getting-there item, stored under the router's key.
 * The test waits for the adapter to fill and forces a layout so child views exist. It then checks
 * the two section titles, taps the second and reads the GettingThereParams placed on the started
 * intent.
 */
package com.norbevia.android.presentation.travelguide.gettingthere.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.travelguide.hub.router.PoiListParams;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;
import com.norbevia.android.presentation.travelguide.poilist.router.PoiListRouter;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The hub's getting-there section opens the overview for the trip's city: it asks the start server
 * how to get to Porto, lists the sections, and a tap opens a section's screen with its ways in.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideGettingThereActivityTest {

    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void theOverviewListsTheCitysSectionsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelGuideGettingThereActivity.class)
                .putExtra(PoiListRouter.PARAMS_KEY, new PoiListParams("Porto", new HubItem("Getting there", TravelGuideHubSection.GETTING_THERE)));
        TravelGuideGettingThereActivity activity = Robolectric.buildActivity(TravelGuideGettingThereActivity.class, intent).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        // Items arrive asynchronously, so the test waits until the adapter holds at least one.
        waitFor(() -> sections.getAdapter().getItemCount() > 0);
        // A RecyclerView creates its children only when laid out, so an exact 1080×1920 measure
        // and layout is forced before getChildAt is called.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 1920);

        // Exactly two sections are expected, by air and by train.
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("By air", ((TextView) sections.getChildAt(0)).getText().toString());
        assertEquals("By train", ((TextView) sections.getChildAt(1)).getText().toString());

        // Child 1 is "By train"; tapping it starts the section screen with a plain start.
        sections.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelGuideGettingThereSectionActivity.class.getName(), opened.getComponent().getClassName());
        // The section travels as a serializable extra with its subsections in the order asserted
        // below.
        GettingThereParams section = (GettingThereParams) opened.getSerializableExtra(GettingThereSectionRouter.PARAMS_KEY);
        assertEquals("By train", section.getSectionName());
        assertEquals("Campanha station", section.getSubSections().get(0).getSectionName());
        assertEquals("Sao Bento station", section.getSubSections().get(1).getSectionName());
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper before each check. On a timeout it
     * returns silently, so the caller's next assertion reports the failure.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
