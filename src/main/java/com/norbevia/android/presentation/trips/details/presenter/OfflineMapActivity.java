/*
 * Shows a static map image loaded from a URL passed in the intent, with a close button that
 * finishes the activity. The URL is read once in onCreate and handed to StaticMapController, which
 * loads it into the layout's Drawee view.
 */
package com.norbevia.android.presentation.trips.details.presenter;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.DraweeView;
import com.norbevia.android.R;
import com.norbevia.android.presentation.common.image.loader.StaticMapController;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

import shared.mobile.app.presentation.common.ExtraKey;

public class OfflineMapActivity extends HcomBaseActivity {

    private String mapUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate, and used only for the single load below.
        mapUrl = getIntent().getStringExtra(ExtraKey.ARG_MAP_URL.getKey());

        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClicked);
        new StaticMapController((DraweeView) findViewById(R.id.trp_det_static_map_image)).load(mapUrl);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trp_det_offline_static_map_dialog;
    }
}
