/*
 * Holds the results page's filter state: a filter snapshot fixed when the object is made, and a
 * replaceable list of selected key filter tags.
 */
package core.android.app.logic.search.filter.state;

import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.FilterDataSnapshot;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.logic.search.sortandfilter.model.SearchFilterType;

import java.util.Collections;
import java.util.List;

/**
 * The results page's filters: the filter data its searches send (no filter at first) and the key
 * filter tags selected.
 */
public class SearchFilterState {

    /**
     * Final, so every caller shares this one snapshot for the state's lifetime. It starts with the
     * EMPTY filter type.
     */
    private final FilterDataSnapshot filterResponse = new FilterDataSnapshot(new FilterData(), SearchFilterType.EMPTY);

    /**
     * Collections.emptyList() cannot be modified, so callers must replace the list through the
     * setter rather than add to it.
     */
    private List<SRPKeyFilterTag> selectedKeyFilterTags = Collections.emptyList();

    public FilterDataSnapshot getFilterResponse() {
        return filterResponse;
    }

    public List<SRPKeyFilterTag> getSelectedKeyFilterTags() {
        return selectedKeyFilterTags;
    }

    public void setSelectedKeyFilterTags(List<SRPKeyFilterTag> selectedKeyFilterTags) {
        // Keeps the caller's list as it is, without a copy, so the caller's later changes show
        // through.
        this.selectedKeyFilterTags = selectedKeyFilterTags;
    }
}
