package com.norbevia.android.ui.travelguide.gettingthere.viewmodel;

import com.norbevia.android.logic.travelguide.model.GettingThereParams;
import com.norbevia.android.presentation.travelguide.gettingthere.router.GettingThereSectionNavigator;

import java.util.List;

/**
 * One getting-there section: its name, its ways in (a tap opens one) or, for a way in, its
 * description and the directions from it to the destination.
 */
public class TravelGuideGettingThereSectionViewModel {

    private final GettingThereParams params;
    private final GettingThereSectionNavigator navigator;

    public TravelGuideGettingThereSectionViewModel(GettingThereParams params, GettingThereSectionNavigator navigator) {
        this.params = params;
        this.navigator = navigator;
    }

    public String getTitle() {
        return params.getSectionName();
    }

    public String getDescription() {
        return params.getDescription();
    }

    public List<GettingThereParams> getSubSections() {
        return params.getSubSections();
    }

    /**
     * Only a way in (it has a place to leave from) has directions.
     */
    public boolean hasDirections() {
        return params.getDeparture() != null;
    }

    public void onSubSectionClicked(int position) {
        navigator.openSubSection(params.getSubSections().get(position));
    }

    public void onDirectionsClicked() {
        navigator.showDirections(params.getDestination(), params.getDeparture());
    }
}
