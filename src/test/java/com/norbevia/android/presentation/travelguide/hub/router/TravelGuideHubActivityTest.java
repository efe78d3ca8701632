/*
 * Tests the travel-guide hub against a stub server started once per class. Three tests open the
 * hub directly with a trip built by openHub and differ only in the confirmation number: one has a
 * guide, one has none, and one is null and gets the network error. The fourth signs in through the
 * stub, lets the home screen load its travel-guide card, and follows the card, the hub and the
 * summary into the reservation details. waitFor polls the main looper for asynchronous results.
 * signOut clears the session and cookies after every test, so the order of the tests does not
 * matter.
 */
package com.norbevia.android.presentation.travelguide.hub.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity;
import com.norbevia.android.stubserver.StartServer;
import com.norbevia.android.ui.common.IntentExtraKey;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.CookieHandler;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The trip screen's travel guide card opens the hub for a trip: the hub asks the start server for
 * the guide of the trip's destination and shows it with its sections; a destination without a
 * guide ends in the not-available dialog, whose OK leads home. Opened from the home screen's card
 * for a signed-in user, the hub's reservation summary opens that reservation's details.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelGuideHubActivityTest {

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

    @After
    public void signOut() {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // Clears both the session's user and the cookie store that the signed-in test filled.
        app.userService().getSession().setUser(null);
        app.cookieManager().getCookieStore().removeAll();
    }

    @Test
    public void theHubShowsTheDestinationsSections() throws Exception {
        // A confirmation number whose guide, going by the assertions below, is Porto's.
        TravelGuideHubActivity activity = openHub("OT-88120");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Waits until the toolbar has a subtitle, the first sign this test uses that the guide has
        // arrived.
        waitFor(() -> toolbar.getSubtitle() != null);

        assertEquals("Porto", toolbar.getSubtitle().toString());
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        // A forced layout so the RecyclerView creates children for getChildAt.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 1920);
        // Seven sections; the test checks positions 0 and 4.
        assertEquals(7, sections.getAdapter().getItemCount());
        assertEquals("Near your hotel", ((TextView) sections.getChildAt(0)).getText().toString());
        assertEquals("Getting there", ((TextView) sections.getChildAt(4)).getText().toString());
    }

    @Test
    public void aDestinationWithoutAGuideEndsInTheNotAvailableDialogWhoseOkLeadsHome() throws Exception {
        TravelGuideHubActivity activity = openHub("LI-20045");
        // Waits for a dialog that is both created and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The travel guide is not available for this trip.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The default of false makes a missing extra fail the assertion, so the flag must be sent
        // as true.
        assertTrue(home.getBooleanExtra(IntentExtraKey.FROM_DEEPLINK.getKey(), false));
    }

    @Test
    public void aTripWithoutAConfirmationNumberEndsInTheLoadingErrorDialogWhoseOkLeadsHome() throws Exception {
        // A null confirmation number gets the common network error message, not the not-available
        // one.
        TravelGuideHubActivity activity = openHub(null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.common_network_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReservationSummaryOpensThatReservationsDetails() throws Exception {
        AppComponent app = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication());
        // Installing the app's cookie manager as the process-wide CookieHandler lets cookies from
        // the sign-in post land in the store that signOut later empties.
        CookieHandler.setDefault(app.cookieManager());
        // Signs in at the stub with fixed test credentials.
        new RemoteService(RuntimeEnvironment.getApplication()).post("/signin", Map.of("email", "alice@example.com", "password", "harbour7"));
        // Runs after the post, so the session is set up once the sign-in has happened.
        app.userService().getSession().initialize();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // The card's fragment is added asynchronously; the test waits for it, then for its city
        // text.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.upcomingTravelGuideModuleContainer) != null);
        TravelGuideModuleFragment card = (TravelGuideModuleFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.upcomingTravelGuideModuleContainer);
        TextView city = card.getView().findViewById(R.id.travelGuideCity);
        waitFor(() -> "Porto".contentEquals(city.getText()));
        // Tapping the card starts the hub, and the started intent is replayed below.
        card.getView().performClick();
        TravelGuideHubActivity hub = Robolectric.buildActivity(TravelGuideHubActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView summary = hub.findViewById(R.id.travel_guide_hub_summary);
        // isShown also requires every ancestor to be visible, so this waits for the summary to
        // actually be on screen.
        waitFor(summary::isShown);

        summary.performClick();
        // The hub lies beneath the details screen in its task.
        ActivityController<ReservationDetailsActivity> details =
                Robolectric.buildActivity(ReservationDetailsActivity.class, shadowOf(hub).getNextStartedActivity());
        // Set before setup, so the flag is already in place while the details screen is created
        // and resumed.
        shadowOf(details.get()).setIsTaskRoot(false);
        ReservationDetailsActivity screen = details.setup().get();
        TextView hotelName = screen.findViewById(R.id.reservationDetailsHotelName);
        // The hotel name loads asynchronously, so the test waits until it is non-empty.
        waitFor(() -> hotelName.getText().length() > 0);

        assertEquals("Old Town Suites", hotelName.getText().toString());
        assertEquals("Confirmation number: OT-88120",
                ((TextView) screen.findViewById(R.id.reservationDetailsConfirmation)).getText().toString());
    }

    /**
     * The hub as the trip screen's card opens it: for the trip of that confirmation number.
     */
    private static TravelGuideHubActivity openHub(String confirmationNumber) {
        // A bare ReservationDetails with only the confirmation number set; a null is passed on as
        // it is, which the loading-error test relies on.
        ReservationDetails trip = new ReservationDetails();
        trip.setConfirmationNo(confirmationNumber);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelGuideHubActivity.class)
                .putExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey(), trip)
                .putExtra(IntentExtraKey.FROM_CLASS_NAME.getKey(), "TripTravelGuideCardFragment");
        return Robolectric.buildActivity(TravelGuideHubActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 15 s, idling the main looper before each check, and returns
        // silently on a timeout so that the following assertion fails.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
    }
}
