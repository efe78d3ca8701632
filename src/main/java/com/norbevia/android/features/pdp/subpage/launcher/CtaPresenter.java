package com.norbevia.android.features.pdp.subpage.launcher;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.main.rooms.router.AllRoomsRouter;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;

/**
 * The page's call to action for the property: shown once the property has rooms to pick from.
 */
public class CtaPresenter {

    private String propertyId;
    private PropertyDetailsPageParams pageParams;

    public void setData(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPageParams(PropertyDetailsPageParams pageParams) {
        this.pageParams = pageParams;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void show(AllRoomsRouter router) {
        View cta = router.getScrollView().getRootView().findViewById(R.id.allRoomsCta);
        if (cta != null) {
            cta.setVisibility(View.VISIBLE);
            // A tap brings the rooms into view: the rooms list starts the page's scrolled content.
            cta.setOnClickListener(v -> router.getScrollView().scrollTo(0, 0));
        }
    }
}
