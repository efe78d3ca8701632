package com.norbevia.android.presentation.travelguide.poilist.viewmodel;

import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.presentation.common.widget.viewpager.ViewPagerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a point-of-interest list: the entries of one section.
 */
public class PoiListPageViewModel implements ViewPagerItem {

    private List<PoiEntry> pois = new ArrayList<>();

    public void setPois(List<PoiEntry> pois) {
        this.pois = pois;
    }

    public List<PoiEntry> getPois() {
        return pois;
    }
}
