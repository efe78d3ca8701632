/*
 * Full-screen static map screen. When created, it reads the map URL from the launching intent,
 * loads it into the map view through StaticMapController, and closes itself when the back button
 * is tapped.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.map;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.DraweeView;
import com.norbevia.android.R;
import com.norbevia.android.di.component.reservation.OfflineMapComponent;
import com.norbevia.android.presentation.common.image.loader.StaticMapController;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.screen.base.activity.BaseActivity;

public class OfflineMapActivity extends BaseActivity {

    /**
     * Set only in onCreate from the intent extra. It is null if the extra is absent.
     */
    private String mapUrl;

    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    protected void inject() {
        OfflineMapComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_details_hotel_map_fullscreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapUrl = getIntent().getStringExtra(IntentExtraKey.ARG_MAP_URL.getKey());

        // The back control only finishes this activity.
        findViewById(R.id.btn_back_from_map_screen).setOnClickListener(this::onCloseClicked);

        // The cast assumes hotel_map in this layout is a DraweeView. A missing extra passes null
        // to load.
        new StaticMapController((DraweeView) findViewById(R.id.hotel_map)).load(mapUrl);
    }

}
