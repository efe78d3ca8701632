package com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.viewmodel;

import androidx.databinding.ObservableField;

/**
 * The guest reviews header's state: the hotel's review count and the words beside it ("verified
 * guest reviews"), which the header's binding shows.
 */
public class ReviewsHeaderViewModel {

    private final ObservableField<String> totalCount = new ObservableField<>();
    private final ObservableField<String> totalCountText = new ObservableField<>();

    public ObservableField<String> getTotalCount() {
        return totalCount;
    }

    public ObservableField<String> getTotalCountText() {
        return totalCountText;
    }

    public void setTotalCount(int count) {
        totalCount.set(String.valueOf(count));
    }

    public void setTotalCountText(String text) {
        totalCountText.set(text);
    }
}
