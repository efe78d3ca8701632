/*
 * Provides room information for one property from the shared property details stream. The
 * constructor wires a MediatorLiveData to the data source. acceptResponse lets through only the
 * first event with a non-null response, which is mapped with the property key into a MoreRoomInfo
 * and published through getRoomInfo.
 */
package com.norbevia.android.presentation.pdp.subpage.info.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.propertydetails.PropertyDetailsEvent;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.subpage.base.model.PdpSubpageDataSource;
import com.norbevia.android.presentation.pdp.subpage.info.data.MoreRoomInfo;
import com.norbevia.android.presentation.pdp.subpage.info.mapper.MoreRoomInfoMapper;

public class MoreRoomInfoModel extends BaseModel {

    private MoreRoomInfoMapper mapper;
    private PdpSubpageDataSource pdpModel;

    private String propertyKey;
    /**
     * Set once the first response is mapped and never cleared, so later property details events
     * leave the room info unchanged, even when they carry a newer response.
     */
    private boolean loaded;

    private LiveData<MoreRoomInfo> infoData;

    public MoreRoomInfoModel(final PdpSubpageDataSource pdpModel,
                             final MoreRoomInfoMapper mapper,
                             final String propertyKey) {
        this.pdpModel = pdpModel;
        this.mapper = mapper;
        this.propertyKey = propertyKey;

        setupInfoData();
    }

    public LiveData<MoreRoomInfo> getRoomInfo() {
        return infoData;
    }

    private void setupInfoData() {
        MediatorLiveData<MoreRoomInfo> data = new MediatorLiveData<>();
        data.addSource(pdpModel.getPropertyDetails(), event -> {
            if (acceptResponse(event)) {
                data.setValue(toRoomInfo(event));
            }
        });
        infoData = data;
    }

    // Only the first event that carries a response is let through.
    private Boolean acceptResponse(final PropertyDetailsEvent event) {
        // Both conditions are needed: an event without a response neither publishes anything nor
        // uses up the one-time latch.
        boolean result = event.getResponse() != null && !loaded;
        if (result) loaded = true;
        return result;
    }

    private MoreRoomInfo toRoomInfo(final PropertyDetailsEvent event) {
        PropertyDetailsResponse response = event.getResponse();
        return mapper.map(response, propertyKey);
    }
}
