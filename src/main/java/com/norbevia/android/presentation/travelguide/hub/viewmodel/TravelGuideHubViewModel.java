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
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The hub screen's state: its sections (primary first), the destination as the subtitle and the
 * reservation's summary, from the hub model, which starts loading when this is made. A section
 * with a screen (getting there, or a list of places) opens it; the others are coming soon. A guide that is
 * not available for the reservation, or a failed load, ends in the navigator's error dialogs.
 */
public class TravelGuideHubViewModel {

    /**
     * The sections with a screen: getting there, and those whose list model loads its places (the
     * other sections' models keep the base's load, which loads nothing).
     */
    private static final Set<TravelGuideHubSection> OPEN_SECTIONS = EnumSet.of(TravelGuideHubSection.NEAR_YOUR_HOTEL,
            TravelGuideHubSection.EAT_AND_DRINK, TravelGuideHubSection.GETTING_THERE);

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
            items.add(new HubItem(context.getString(section.getTitleResId()), section));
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
        if (OPEN_SECTIONS.contains(sections.get(position))) {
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
