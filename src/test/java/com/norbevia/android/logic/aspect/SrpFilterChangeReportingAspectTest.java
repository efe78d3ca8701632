/*
 * Installs a reporter subclass that records calls instead of reporting them on the aspect's shared
 * instance, initializes the aspect with only a snapshot manager, then takes two filter snapshots
 * with a report after each. Each report compares the latest snapshot with the one before it and
 * calls both the applied and the deleted report. Going from stars 4 and 5 to just 5 applies
 * nothing new and deletes 4.
 */
package com.norbevia.android.logic.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.logic.api.search.service.model.ListingResult;
import com.norbevia.android.logic.omniture.reporter.srle.SearchResultPageOmnitureReporter;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.srp.request.SearchTrigger;
import com.norbevia.android.logic.srp.sortandfilter.snapshot.SortAndFilterSnapshotManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each sort and filter change of the results page reports the filters applied and removed since
 * the change before.
 */
public class SrpFilterChangeReportingAspectTest {

    /**
     * Filled by the reporter overrides, one entry per report call, in call order.
     */
    private final List<FilterData> applied = new ArrayList<>();
    private final List<FilterData> deleted = new ArrayList<>();

    @Test
    public void aChangeReportsWhatWasAppliedAndRemovedSinceTheLastOne() {
        SortAndFilterSnapshotManager snapshots = new SortAndFilterSnapshotManager();
        // aspectOf returns the aspect's single shared instance, so the reporter and init set here
        // stay on it after this test.
        SrpFilterChangeReportingAspect aspect = SrpFilterChangeReportingAspect.aspectOf();
        // The overrides store the filter data passed to them instead of reporting it.
        aspect.setReporter(new SearchResultPageOmnitureReporter(new ReportingService()) {
            @Override
            public void reportAppliedFilters(FilterData appliedFilters, ListingResult listingResult) {
                applied.add(appliedFilters);
            }

            @Override
            public void reportDeletedFilters(FilterData deletedFilters, SearchTrigger.Type type, ListingResult listingResult, FilterData appliedFilters) {
                deleted.add(deletedFilters);
            }
        });
        // The aspect compares snapshots from this manager, the same one the test takes its
        // snapshots on.
        aspect.init(null, null, null, snapshots);

        // The first snapshot has none before it, so all of its stars, 4 and 5, count as applied.
        snapshots.take(stars(4, 5));
        aspect.reportChangedFilters(SearchTrigger.Type.SORT_AND_FILTER_CHANGE, new ListingResult());
        snapshots.take(stars(5));
        aspect.reportChangedFilters(SearchTrigger.Type.SORT_AND_FILTER_CHANGE, new ListingResult());

        assertEquals(Arrays.asList(4, 5), applied.get(0).getStarRating());
        // Both lists get an entry for each change, even an empty one: applied index 1 has no
        // stars, and deleted index 1 holds the dropped 4.
        assertTrue(applied.get(1).getStarRating().isEmpty());
        assertEquals(Arrays.asList(4), deleted.get(1).getStarRating());
    }

    /**
     * Wraps the ratings in a fixed-size Arrays.asList view.
     */
    private static FilterData stars(Integer... starRating) {
        FilterData filterData = new FilterData();
        filterData.setStarRating(Arrays.asList(starRating));
        return filterData;
    }
}
