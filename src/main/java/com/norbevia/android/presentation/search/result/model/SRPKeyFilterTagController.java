package com.norbevia.android.presentation.search.result.model;

import com.norbevia.android.logic.search.sortandfilter.model.FilterData;
import com.norbevia.android.logic.search.sortandfilter.model.PriceRange;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTag;
import com.norbevia.android.logic.search.sortandfilter.model.SRPKeyFilterTagType;

import core.android.app.logic.search.filter.state.SearchFilterState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Keeps the key filter tags split into selected and unselected ones, and each tag's filter in the
 * filter data the page's searches send: price up to the tag's value, stars from its value to 5,
 * guest rating from its value.
 */
public class SRPKeyFilterTagController {

    private final SearchFilterState filterState;

    private List<SRPKeyFilterTag> selectedTags = new ArrayList<>();

    private List<SRPKeyFilterTag> unselectedTags = new ArrayList<>();

    public SRPKeyFilterTagController(SearchFilterState filterState) {
        this.filterState = filterState;
    }

    /**
     * Moves the tag to the end of the selected or the unselected tags, as it now is, and sets or
     * clears its filter.
     */
    public void updateTag(SRPKeyFilterTag tag) {
        selectedTags.remove(tag);
        unselectedTags.remove(tag);
        (tag.isSelected() ? selectedTags : unselectedTags).add(tag);
        FilterData filterData = filterState.getFilterResponse().getFilterData();
        Integer value = tag.isSelected() ? Integer.valueOf(tag.getValue()) : null;
        if (tag.getFilterType() == SRPKeyFilterTagType.PINNED_PRICE) {
            filterData.setPriceRange(value == null ? null : new PriceRange(null, value, null, null));
        } else if (tag.getFilterType() == SRPKeyFilterTagType.PINNED_STAR_RATING) {
            filterData.setStarRating(value == null ? null : IntStream.rangeClosed(value, 5).boxed().collect(Collectors.toList()));
        } else {
            filterData.setMinGuestRating(value);
        }
    }

    /**
     * A tag unselected goes back to its place in the layout.
     */
    public boolean shouldReposition(SRPKeyFilterTag tag) {
        return !tag.isSelected();
    }

    public void repositionTag(SRPKeyFilterTag tag) {
        unselectedTags.sort(Comparator.comparingInt(SRPKeyFilterTag::getDefaultPositionInFilterLayout));
    }

    /**
     * The tags, each selected when the filter data holds its filter.
     */
    public List<SRPKeyFilterTag> updateFromFilterData(List<SRPKeyFilterTag> tags, FilterData filterData) {
        for (SRPKeyFilterTag tag : tags) {
            String applied = tag.getFilterType() == SRPKeyFilterTagType.PINNED_PRICE
                    ? (filterData.getPriceRange() == null ? null : String.valueOf(filterData.getPriceRange().getPriceMax()))
                    : tag.getFilterType() == SRPKeyFilterTagType.PINNED_STAR_RATING
                    ? (filterData.getStarRating() == null ? null : String.valueOf(filterData.getStarRating().get(0)))
                    : String.valueOf(filterData.getMinGuestRating());
            tag.setSelected(tag.getValue().equals(applied));
        }
        return new ArrayList<>(tags);
    }

    /**
     * The tags, each selected when it is one of the selected tags.
     */
    public List<SRPKeyFilterTag> applySelection(List<SRPKeyFilterTag> tags, List<SRPKeyFilterTag> selected) {
        for (SRPKeyFilterTag tag : tags) {
            tag.setSelected(selected.contains(tag));
        }
        return tags;
    }

    public List<SRPKeyFilterTag> getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(List<SRPKeyFilterTag> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public List<SRPKeyFilterTag> getUnselectedTags() {
        return unselectedTags;
    }

    public void setUnselectedTags(List<SRPKeyFilterTag> unselectedTags) {
        this.unselectedTags = unselectedTags;
    }
}
