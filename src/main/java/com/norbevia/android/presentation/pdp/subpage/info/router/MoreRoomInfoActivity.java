/*
 * Shows the details of one room on the property page's room subpage. The model is obtained through
 * the injector in injectDependencies, and onCreate observes the model's room info. Each time it
 * emits, onCreate writes the room's name into one text view and its occupancy and amenities into
 * another, one per line.
 */
package com.norbevia.android.presentation.pdp.subpage.info.router;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.pdp.info.MoreRoomInfoInjector;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.info.model.MoreRoomInfoModel;

/**
 * The property page's subpage of more information on a room (the one its ROOM_NAME names): its
 * name, whom it sleeps and its amenities, a line each.
 */
public class MoreRoomInfoActivity extends PdpSubpageBaseActivity {

    /**
     * Set by injectDependencies from MoreRoomInfoInjector; onCreate reads it, so it must already
     * be set when onCreate runs.
     */
    MoreRoomInfoModel model;

    @Override
    protected void injectDependencies() {
        model = MoreRoomInfoInjector.create(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdp_p_more_room_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = findViewById(R.id.moreRoomInfoName);
        TextView details = findViewById(R.id.moreRoomInfoDetails);
        // A null info is skipped, so both views keep whatever text they last showed.
        model.getRoomInfo().observeForever(info -> {
            if (info != null) {
                name.setText(info.getName());
                // A missing occupancy starts the text empty rather than with the word "null".
                StringBuilder text = new StringBuilder(info.getOccupancy() == null ? "" : info.getOccupancy());
                // A newline goes between the occupancy and the amenities only when both are
                // present. For example, "Sleeps 2" with ["WiFi", "TV"] gives "Sleeps 2\nWiFi\nTV",
                // no occupancy gives "WiFi\nTV", and no amenities gives "Sleeps 2". The amenities
                // list must not be null, since isEmpty and join are called on it.
                details.setText(text.append(text.length() == 0 || info.getAmenities().isEmpty() ? "" : "\n")
                        .append(TextUtils.join("\n", info.getAmenities())));
            }
        });
    }
}
