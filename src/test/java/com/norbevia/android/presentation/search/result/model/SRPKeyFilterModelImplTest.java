/*
 * Tests the key filter model by feeding it hand-built listing responses and tapping its tags, all
 * through a stub repository that counts refreshes and hands back the last built response.
 * respond() builds a response for one page and tells the model it changed. tap() flips a tag's
 * selection, clicks it and reads what the reporting service holds under "Key filter tag". The
 * model and its tag controller share filterState, so the selections made by taps are read back
 * from that same state.
 */
package com.norbevia.android.presentation.search.result.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.api.search.service.model.Body;
import com.norbevia.android.logic.api.search.service.model.Data;
import com.norbevia.android.logic.api.search.service.model.Pagination;
import com.norbevia.android.logic.api.search.service.model.SearchResults;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.ui.search.result.tracking.SearchResultTracker;

import core.android.app.logic.search.filter.state.SearchFilterState;
import core.android.app.logic.shortlist.data.ShortlistRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A tapped key filter is tracked by its pinned type and searches again; the tags are rebuilt from
 * page 1 only, with the selected ones first after a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SRPKeyFilterModelImplTest {

    /**
     * Last response built by respond; the stub repository returns it on every getListingResponse
     * call.
     */
    private ListingResponse response;
    /**
     * Counts refresh calls from the model; the test expects one per tap, four in all.
     */
    private int refreshes;
    private final ReportingService reports = new ReportingService();
    private final SearchFilterState filterState = new SearchFilterState();

    /**
     * addListener drops its listener, so the model learns of a new response only when respond
     * calls onListingResponseUpdated itself.
     */
    private final SearchResultsRepository repository = new SearchResultsRepository() {
        public void addListener(Listener listener) {
        }

        public ListingResponse getListingResponse() {
            return response;
        }

        public boolean isRefreshOnFilterChangeEnabled() {
            return true;
        }

        public void refresh() {
            refreshes++;
        }

        public SearchParamDTO getSearchData() {
            return new SearchParamDTO();
        }
    };

    /**
     * Lifecycle owner handed to the model; nothing here moves its registry out of its initial
     * state.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    };

    /**
     * filterState goes to both the model and the tag controller, so a tap's selection lands in the
     * state the test asserts on.
     */
    private final SRPKeyFilterModelImpl model = new SRPKeyFilterModelImpl(filterState, repository, new SRPKeyFilterTagProvider(),
            new SearchResultTracker(reports), new SRPKeyFilterTagController(filterState), new ShortlistRepository(), owner);

    /**
     * One hotel per price, in the given order; the pagination carries the page number that decides
     * whether the tags are rebuilt.
     */
    private void respond(int page, String... prices) {
        List<Hotel> hotels = new ArrayList<>();
        for (String price : prices) {
            hotels.add(new Hotel());
            // Sets the price on the hotel just added, the last one in the list.
            hotels.get(hotels.size() - 1).setLowRatePrice(price);
        }
        SearchResults results = new SearchResults();
        results.setResults(hotels);
        results.setPagination(new Pagination());
        results.getPagination().setCurrentPage(page);
        Data data = new Data();
        data.setBody(new Body());
        data.getBody().setSearchResults(results);
        response = new ListingResponse(null, data, null);
        model.onListingResponseUpdated();
    }

    /**
     * The selection is set before the click, so the model acts on the tag's new state; the
     * reported value is read after each click.
     */
    private String tap(int index, boolean selected) {
        SRPKeyFilterTag tag = model.getKeyFilterTags().getValue().get(index);
        tag.setSelected(selected);
        model.onKeyFilterTagClicked(tag);
        return reports.getValues().get("Key filter tag");
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (SRPKeyFilterTag tag : model.getKeyFilterTags().getValue()) {
            labels.add(tag.getLabel());
        }
        return labels;
    }

    @Test
    public void aTappedTagIsTrackedByItsTypeAndComesFirstWhenPageOneReloads() {
        // Prices 175, 98 and 142 sort to 98, 142, 175, so the price tag is the middle one, $142.
        respond(1, "$175", "$98", "$142");
        assertEquals(List.of("$142", "4+ stars", "8+ guest rating"), labels());

        // Guest rating is tapped first and stars second; that order of selection is what the later
        // page 1 puts first.
        assertEquals("GuestRating 8.0+", tap(2, true));
        assertEquals("StarRating 4+", tap(1, true));
        assertEquals("Under $142", tap(0, true));
        // Untapping the price leaves nothing under "Key filter tag", so the read gives null.
        assertNull(tap(0, false));
        // Four taps, four refreshes, since the stub always enables refresh on filter change.
        assertEquals(4, refreshes);
        assertEquals(Integer.valueOf(8), filterState.getFilterResponse().getFilterData().getMinGuestRating());

        // A later page keeps the tags as they are; the next page 1 puts the selected ones first.
        respond(2, "$310");
        assertEquals(List.of("$142", "4+ stars", "8+ guest rating"), labels());
        respond(1, "$260");
        // Page 1 brings the two selected tags to the front in tap order, with the unselected price
        // tag last.
        assertEquals(List.of("8+ guest rating", "4+ stars", "$142"), labels());
        // Two remain selected, guest rating and stars, because the price tag was untapped.
        assertEquals(2, filterState.getSelectedKeyFilterTags().size());
    }
}
