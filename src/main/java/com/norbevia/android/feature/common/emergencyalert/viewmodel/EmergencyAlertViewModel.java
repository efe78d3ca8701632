package com.norbevia.android.feature.common.emergencyalert.viewmodel;

import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

import java.util.List;

/**
 * What an emergency alert banner shows: whether it shows at all, the alert's title, description
 * and links, and whether the user may dismiss it.
 */
public interface EmergencyAlertViewModel {

    boolean getShowBanner();

    boolean isDismissible();

    void onHidden();

    String getTitle();

    String getDescription();

    List<SearchItemViewModel> getLinks();
}
