package com.norbevia.android.presentation.pdp.subpage.map.router;

import android.os.Bundle;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.pdp.map.MapSubpageInjector;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.map.model.MapSubpageModel;

/**
 * The property page's map subpage, for the hotel of the page that opened it (its
 * PDP_INPUT_PARAMS): the hotel's position as text (no map is drawn).
 */
public class MapSubpageActivity extends PdpSubpageBaseActivity {

    private MapSubpageModel model;

    @Override
    protected void injectDependencies() {
        model = MapSubpageInjector.create(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdp_map_subpage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView location = findViewById(R.id.mapSubpageLocation);
        model.getLocation().observeForever(point -> location.setText(point.getLatitude() + ", " + point.getLongitude()));
    }
}
