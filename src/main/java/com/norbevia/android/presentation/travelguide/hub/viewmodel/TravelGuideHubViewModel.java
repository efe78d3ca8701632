package com.norbevia.android.presentation.travelguide.hub.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.presentation.travelguide.common.TravelGuideNotAvailableException;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubNavigator;
import com.norbevia.android.presentation.travelguide.model.HubState;
import com.norbevia.android.presentation.travelguide.model.HubSummary;
import com.norbevia.android.presentation.travelguide.model.TravelGuideHubModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The hub screen's state: its sections (primary first), the destination as the subtitle and the
 * reservation's summary, from the hub model, which starts loading when this is made. A section
 * with a screen of its own (getting there) opens it; the others are coming soon. A guide that is
 * not available for the reservation, or a failed load, ends in the navigator's error dialogs.
 */
public class TravelGuideHubViewModel {

    private final TravelGuideHubModel model;
    private final TravelGuideHubNavigator navigator;
    private final List<TravelGuideHubSection> sections;
    private final List<HubItem> items = new ArrayList<>();
    private final MutableLiveData<HubSummary> summary = new MutableLiveData<>();

    public TravelGuideHubViewModel(Context context, TravelGuideHubModel model, TravelGuideHubNavigator navigator) {
        this.model = model;
        this.navigator = navigator;
        this.sections = model.getHubSections();
        for (TravelGuideHubSection section : sections) {
            items.add(new HubItem(context.getString(section.getTitleResId())));
        }
        model.getState().observeForever(this::onStateChanged);
        model.loadTravelGuide();
    }

    public List<HubItem> getItems() {
        return items;
    }

    public LiveData<String> getSubtitle() {
        return model.getSubtitle();
    }

    public LiveData<Boolean> getLoading() {
        return model.getLoading();
    }

    public LiveData<HubSummary> getSummary() {
        return summary;
    }

    public void onSectionClicked(int position) {
        HubItem item = items.get(position);
        if (sections.get(position) == TravelGuideHubSection.GETTING_THERE) {
            navigator.openPoiList(item, model.getSubtitle().getValue());
        } else {
            navigator.showComingSoonDialog(item);
        }
    }

    public void onSummaryClicked() {
        if (model.getCurrentReservation() != null) {
            navigator.openReservationDetails(model.getCurrentReservation());
        }
    }

    private void onStateChanged(HubState state) {
        if (state.getError() instanceof TravelGuideNotAvailableException) {
            navigator.showReservationError();
        } else if (state.getError() != null) {
            navigator.showLoadingError();
        } else {
            summary.setValue(state.getSummary());
            navigator.scrollToTop();
        }
    }
}
