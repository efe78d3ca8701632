/*
 * Drives SearchFormHistory from an entrance page set through SearchFormInputParams, steps it
 * forward with the goTo methods and checks the current page, what goBack returns, the stack size
 * and the extras. applyParams returns the history, so each test chains it onto a new instance.
 */
package com.norbevia.android.logic.search.form.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.logic.search.form.model.SearchInputMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search form's back stack: entrance page, forward steps and going back. */
@RunWith(RobolectricTestRunner.class)
public class SearchFormHistoryTest {

    @Test
    public void fromHomePageOpensDestinationListAndGoesBackHome() {
        SearchFormHistory history = new SearchFormHistory()
                .applyParams(new SearchFormInputParams.Builder().setEntrancePage(IntlidPage.CHP).build());

        // Applying CHP as the entrance page already puts the destination list above it, so goBack
        // returns CHP.
        assertEquals(IntlidPage.DESTINATION_LIST, history.getCurrentPage());
        assertEquals(IntlidPage.CHP, history.goBack());
    }

    @Test
    public void voiceInputFromHomePageOpensVoiceSearch() {
        SearchFormHistory history = new SearchFormHistory().applyParams(new SearchFormInputParams.Builder()
                .setEntrancePage(IntlidPage.CHP).setInputMode(SearchInputMode.VOICE).build());

        // With voice input mode, the page opened above CHP is voice search instead of the
        // destination list.
        assertEquals(IntlidPage.VOICE_SEARCH, history.getCurrentPage());
    }

    @Test
    public void queryFormOnTopStepsStraightBackToFirstPage() {
        SearchFormHistory history = new SearchFormHistory()
                .applyParams(new SearchFormInputParams.Builder().setEntrancePage(IntlidPage.SRP).build());
        // Two occupancy changes and a query form are stacked above SRP.
        history.goToOccupancyChange();
        history.goToOccupancyChange();
        history.goToQueryForm();

        // Going back from the query form skips both occupancy pages and returns straight to SRP,
        // leaving one page in the history.
        assertEquals(IntlidPage.SRP, history.goBack());
        assertEquals(1, history.getPageHistory().size());
    }

    @Test
    public void recentSearchMarksExtrasOnlyOnAllowedPages() {
        SearchFormHistory history = new SearchFormHistory()
                .applyParams(new SearchFormInputParams.Builder().setEntrancePage(IntlidPage.CHP).build());
        history.markRecentSearchSelected();
        // On the destination list, the mark sets a true CDS_SEARCH boolean in the extras.
        assertTrue(history.getExtras().getBoolean(SearchFormExtraKey.CDS_SEARCH.getKey()));

        history.goToOccupancyChange();
        // On the occupancy page the mark is refused; fail throws an AssertionError, which this
        // catch does not take, if no exception comes.
        try {
            history.markRecentSearchSelected();
            fail("expected IllegalStateException");
        } catch (IllegalStateException expected) {
            // The exception message ends with the current page's name.
            assertTrue(expected.getMessage().endsWith("EXPOSED_OCCUPANCY_CHANGE"));
        }
    }
}
