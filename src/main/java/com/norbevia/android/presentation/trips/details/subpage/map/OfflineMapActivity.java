/*
 * Shows a static map image full screen: the image URL comes from the launching intent's extra, is
 * loaded into the Drawee view, and the close button finishes the activity.
 */
package com.norbevia.android.presentation.trips.details.subpage.map;

import android.os.Bundle;

import com.facebook.drawee.view.DraweeView;
import com.norbevia.android.R;

import app.droid.core.ui.common.IntentExtraKey;
import app.droid.core.ui.common.image.drawee.DraweeImageLoader;
import app.droid.core.ui.common.presenter.base.activity.BaseActivity;

public class OfflineMapActivity extends BaseActivity {

	private String mapUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null when the extra is absent; the value is handed to the image loader unchanged.
		mapUrl = getIntent().getStringExtra(IntentExtraKey.ARG_MAP_URL.getKey());
		findViewById(R.id.btn_close).setOnClickListener(view -> finish());
		new DraweeImageLoader((DraweeView) findViewById(R.id.trp_det_static_map_image)).load(mapUrl);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trp_det_offline_static_map_dialog;
	}
}
