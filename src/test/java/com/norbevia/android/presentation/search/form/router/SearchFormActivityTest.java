/*
 * Each test builds SearchFormActivity through Robolectric, drives its destination, dates, room and
 * search controls, and reads the intent or result it produces. A StartServer shared by the class
 * is started before any test and its URL published in the norbevia.server.url system property. The
 * property is cleared once all tests finish. Waits on server data idle the main looper in loops
 * with a 15-second deadline and 20 ms sleeps. The edit-search test also builds the property page
 * and the results page, passing each started intent to the next build.
 */
package com.norbevia.android.presentation.search.form.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.presentation.common.widget.calendar.presenter.CalendarFragment;
import com.norbevia.android.presentation.pdp.main.base.router.PDPActivity;
import com.norbevia.android.presentation.search.result.router.SearchResultPageActivity;
import com.norbevia.android.presentation.search.result.viewmodel.cards.SearchResultCardViewModel;
import com.norbevia.android.stubserver.StartServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The property page's edit-search action opens the search form on the page's search; a new
 * destination searched there runs through the results page, which lists that city's hotels. A form
 * opened for a result hands the search back instead. Typed text brings the start server's
 * suggestions; a chosen one is the search's destination.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFormActivityTest {

    /**
     * Shared by every test in the class; created once in startServer and stopped in stopServer.
     */
    private static StartServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The property value is taken from the running server, so whatever address it serves on is
        // what the tests see.
        server = new StartServer(0).start();
        System.setProperty("norbevia.server.url", server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing reading it afterwards gets
        // the URL of a stopped server.
        System.clearProperty("norbevia.server.url");
        server.stop();
    }

    @Test
    public void editSearchRunsANewSearchThroughTheResultsPage() throws Exception {
        // A default search from SearchModelBuilder; its check-in date is compared with the new
        // search's later.
        SearchModel search = new SearchModelBuilder().build();
        Intent details = new Intent().setClassName(RuntimeEnvironment.getApplication(), PDPActivity.class.getName())
                .putExtra("PDP_INPUT_PARAMS", new PropertyDetailsPageParams.Builder().setPropertyId(245510L).setSearchModel(search).build());
        PDPActivity page = Robolectric.buildActivity(PDPActivity.class, details).setup().get();
        // The snackbar is shown directly and the looper idled, so its action view exists before it
        // is looked up by the material library's id.
        page.showSnackbar();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The snackbar action starts the search form; that intent is passed unchanged to the next
        // Robolectric build.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchFormActivity.class.getName(), edit.getComponent().getClassName());

        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class, edit).setup().get();
        // The dates open the calendar over the form.
        form.findViewById(R.id.search_form_dates).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dates control opens a subpage through the form's subpage router; it is closed and
        // the looper idled again before the destination is typed.
        assertTrue(form.getSearchFormSubpageRouter().isSubpageOpen());
        form.getSearchFormSubpageRouter().close();
        shadowOf(Looper.getMainLooper()).idle();

        EditText destination = form.findViewById(R.id.search_form_destination);
        destination.setText("Oslo");
        form.findViewById(R.id.search_form_search).performClick();
        Intent results = shadowOf(form).getNextStartedActivity();
        // The results intent carries the new search under SEARCH_MODEL_EXTRA_KEY: the typed
        // destination with the check-in date of the search that came from the property page.
        SearchModel newSearch = results.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        assertEquals("Oslo", newSearch.getDestinationData().getDestinationName());
        assertEquals(search.getCheckInDate(), newSearch.getCheckInDate());

        SearchResultPageActivity resultPage = Robolectric.buildActivity(SearchResultPageActivity.class, results).setup().get();
        ListView list = resultPage.findViewById(R.id.searchResultList);
        // Polls for up to 15 seconds, idling the looper and sleeping 20 ms per pass, until the
        // results adapter has rows. A timeout falls through to the count check, which then fails.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && list.getAdapter().getCount() == 0; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getCount());
        // Both rows are checked, so a single card from another city fails the test.
        for (int i = 0; i < 2; i++) {
            assertEquals("Oslo", ((SearchResultCardViewModel) list.getAdapter().getItem(i)).getOffer().getHotel().getLocality());
        }
    }

    @Test
    public void aFormOpenedForAResultHandsTheSearchBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFormActivity.class)
                .putExtra("SEARCH_MODEL_EXTRA_KEY", new SearchModelBuilder().build());
        ActivityController<SearchFormActivity> controller = Robolectric.buildActivity(SearchFormActivity.class, intent);
        // The calling activity is set on the instance controller.get() returns before setup() runs
        // its lifecycle, so the caller is already present when the form is created.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), SearchResultPageActivity.class));
        SearchFormActivity form = controller.setup().get();
        ((EditText) form.findViewById(R.id.search_form_destination)).setText("Madrid");
        form.findViewById(R.id.search_form_search).performClick();

        // The null next-started intent checked below shows that the search did not also open the
        // results page.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        SearchModel changed = shadowOf(form).getResultIntent().getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        assertEquals("Madrid", changed.getDestinationData().getDestinationName());
        assertTrue(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * A room added on the form (one adult) goes into the search that the form runs.
     */
    @Test
    public void anAddedRoomGoesIntoTheSearch() {
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class).setup().get();
        TextView rooms = form.findViewById(R.id.search_form_rooms);
        // The default is one room with two adults; adding a room takes it to 2 rooms and 3 adults,
        // so 2 + 1 = 3.
        assertEquals("Rooms: 1, adults: 2", rooms.getText().toString());

        form.findViewById(R.id.search_form_add_room).performClick();
        assertEquals("Rooms: 2, adults: 3", rooms.getText().toString());
        ((EditText) form.findViewById(R.id.search_form_destination)).setText("Oslo");
        form.findViewById(R.id.search_form_search).performClick();

        SearchModel search = shadowOf(form).getNextStartedActivity().getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        assertEquals(2, search.getRooms().size());
        // The search built from the form carries the same counts as the label: 2 rooms and 3
        // adults.
        assertEquals(3, search.getAdultCount());
    }

    @Test
    public void aChosenSuggestionIsTheSearchedDestination() throws Exception {
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class).setup().get();
        EditText destination = form.findViewById(R.id.search_form_destination);
        destination.setText("Osl");
        ListView suggestions = form.findViewById(R.id.search_form_suggestions);
        // Typing "Osl" fills the list with the start server's suggestions. waitForRow returns the
        // first AutosuggestItem's position, so rows of other types before it are skipped.
        int row = waitForRow(suggestions, AutosuggestItem.class);
        assertEquals("Oslo, Norway", ((AutosuggestItem) suggestions.getAdapter().getItem(row)).getLabel());

        // ListView.performItemClick with a null view and id 0 calls the list's item click listener
        // for that position.
        suggestions.performItemClick(null, row, 0);
        assertEquals("Oslo, Norway", destination.getText().toString());
        form.findViewById(R.id.search_form_search).performClick();
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(SearchResultPageActivity.class.getName(), results.getComponent().getClassName());
        // The chosen suggestion's id, 1002, becomes the search's destination id, not only its
        // label.
        assertEquals(Long.valueOf(1002), ((SearchModel) results.getParcelableExtra("SEARCH_MODEL_EXTRA_KEY")).getDestinationData().getDestinationId());
    }

    /**
     * Typed text requests suggestions (reported once, with the suggestion service: SRS while the
     * switch to EGTA is off), and the state that the server's answer brings is reported.
     */
    @Test
    public void requestedAndReturnedSuggestionsAreReported() throws Exception {
        java.util.Map<String, String> reported = AppComponent.AppComponentHelper.get(RuntimeEnvironment.getApplication())
                .reportingService().getValues();
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class).setup().get();
        // Removed after setup so that only a value written after the typing below can satisfy the
        // returned check.
        reported.remove("Auto suggest returned");

        ((EditText) form.findViewById(R.id.search_form_destination)).setText("Osl");
        // The requested report is read right after setText with no idling, so it is written
        // synchronously as the text changes.
        assertEquals("SRS", reported.get("Auto suggest requested"));
        waitForRow(form.findViewById(R.id.search_form_suggestions), AutosuggestItem.class);
        // Read after waitForRow has seen a suggestion row, so the server's answer has been handled
        // by then.
        assertEquals("suggestions shown", reported.get("Auto suggest returned"));
    }

    /**
     * While the field is empty the list offers the recommended destinations; a chosen one is searched.
     */
    @Test
    public void aChosenRecommendationIsTheSearchedDestination() throws Exception {
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class).setup().get();
        ListView suggestions = form.findViewById(R.id.search_form_suggestions);
        // With the field left empty the list carries RecommendedDestination rows; the first one's
        // position is used.
        int row = waitForRow(suggestions, RecommendedDestination.class);
        RecommendedDestination recommended = (RecommendedDestination) suggestions.getAdapter().getItem(row);

        suggestions.performItemClick(null, row, 0);
        assertEquals(recommended.getDestinationName(), ((EditText) form.findViewById(R.id.search_form_destination)).getText().toString());
        form.findViewById(R.id.search_form_search).performClick();
        SearchModel search = shadowOf(form).getNextStartedActivity().getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        assertEquals(recommended.getDestinationName(), search.getDestinationData().getDestinationName());
        // Long.valueOf boxes the recommended id so assertEquals compares it with the search's
        // destination id as a Long object.
        assertEquals(Long.valueOf(recommended.getDestinationId()), search.getDestinationData().getDestinationId());
    }

    /**
     * Idles the main looper until the list's first row of that type has come; its position.
     */
    private static int waitForRow(ListView list, Class<?> type) throws InterruptedException {
        // The update clause sleeps 20 ms after each pass that found nothing. The looper is idled
        // before each scan, so posted adapter updates land first. Example: with rows of other
        // types at 0 and 1 and an AutosuggestItem at 2, the result is 2.
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (type.isInstance(list.getAdapter().getItem(i))) {
                    return i;
                }
            }
        }
        // After 15 seconds with no matching row the test fails with, for example, "no
        // AutosuggestItem listed".
        throw new AssertionError("no " + type.getSimpleName() + " listed");
    }

    @Test
    public void aSearchAroundTheDeviceShowsTheCurrentLocationLabel() {
        SearchModel nearby = new SearchModelBuilder()
                .setDestinationData(new DestinationParams(true, null, null, null, null, null, null, null)).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFormActivity.class).putExtra("SEARCH_MODEL_EXTRA_KEY", nearby);
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class, intent).setup().get();

        assertEquals("Current location", ((EditText) form.findViewById(R.id.search_form_destination)).getText().toString());
    }

    @Test
    public void anEmptyDestinationSearchesNothing() {
        SearchFormActivity form = Robolectric.buildActivity(SearchFormActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.search_form_destination)).setText("  ");
        form.findViewById(R.id.search_form_search).performClick();

        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    /**
     * The form turned just after the check-out date is picked (the calendar closes 900 ms later)
     * keeps running.
     */
    @Test
    public void theFormTurnedRightAfterAPickedCheckOutKeepsRunning() {
        ActivityController<SearchFormActivity> controller = Robolectric.buildActivity(SearchFormActivity.class).setup();
        controller.get().findViewById(R.id.search_form_dates).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar fragment is found under the router's CALENDAR_TAG after the looper has run
        // the transaction the dates click started.
        CalendarFragment calendar = (CalendarFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SearchFormSubpageRouter.CALENDAR_TAG);
        // The calendar opens on the check-out tab; a pick there hands both dates to the form.
        calendar.onPageSelected(0);

        // recreate destroys and rebuilds the activity before the delayed close has run. Idling 900
        // ms then runs that close against the recreated form, which must not finish.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(controller.get().isFinishing());
    }
}
