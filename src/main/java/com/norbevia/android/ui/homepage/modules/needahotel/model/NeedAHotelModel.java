package com.norbevia.android.ui.homepage.modules.needahotel.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.ui.homepage.modules.needahotel.state.NeedAHotelModuleState;

/**
 * The user's stays for tonight, for the "need a hotel" module.
 */
public interface NeedAHotelModel {

    LiveData<NeedAHotelModuleState> getSearchResult();
}
