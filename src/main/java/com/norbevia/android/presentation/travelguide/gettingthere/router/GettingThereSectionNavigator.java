package com.norbevia.android.presentation.travelguide.gettingthere.router;

import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.travelguide.model.GettingThereParams;

/**
 * Where a getting-there section goes: one of its subsections, or directions from a way in to the
 * destination.
 */
public interface GettingThereSectionNavigator {

    void showDirections(GeoCoordinates destination, GeoCoordinates departure);

    void openSubSection(GettingThereParams param);
}
