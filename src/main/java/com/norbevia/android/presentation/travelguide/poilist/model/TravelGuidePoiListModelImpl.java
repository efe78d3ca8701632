/*
 * Base for the travel guide point-of-interest list models. It holds the repository, mapper and
 * place id, and the LiveData that subclasses fill from their own load. Place id and hub section
 * are read from the router once, at construction. Defaults give a load that does nothing and an
 * empty section list. The title resource comes from the hub section.
 */
package com.norbevia.android.presentation.travelguide.poilist.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.logic.travelguide.mapper.PoiMapper;
import com.norbevia.android.logic.travelguide.model.PoiEntry;
import com.norbevia.android.logic.travelguide.model.PoiSection;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideHubRouter;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.TravelGuideHubSection;

import java.util.ArrayList;
import java.util.List;

public abstract class TravelGuidePoiListModelImpl extends BaseModel implements PoiListModel {

    final TravelGuidePoiListView repository;
    final PoiMapper mapper;
    final String placeId;
    /**
     * Package-private so subclass response handlers can set it directly; it stays without a value
     * until a subclass sets it.
     */
    MutableLiveData<List<PoiEntry>> poiItems = new MutableLiveData<>();
    MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private TravelGuideHubSection hubSection;

    public TravelGuidePoiListModelImpl(TravelGuidePoiListView repository, TravelGuideHubRouter router,
            PoiMapper mapper) {
        this.repository = repository;
        // Read once here, so later router changes are not reflected in placeId or in the title.
        this.placeId = router.getPlaceId();
        this.hubSection = router.getHubSection();
        this.mapper = mapper;
    }

    @Override
    public void load() {
    }

    @Override
    public LiveData<Boolean> getLoadingState() {
        return loading;
    }

    @Override
    public List<PoiSection> getSections() {
        // A new empty list on every call; subclasses override this to declare their sections.
        return new ArrayList<>();
    }

    @Override
    public LiveData<List<PoiEntry>> getPoiItems() {
        return poiItems;
    }

    @Override
    public int getTitleResId() {
        return hubSection.getTitleResId();
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }
}
