/*
 * Shows the neighbourhood's name and description on the property page's neighbourhood subpage. The
 * model comes from NeighborhoodInjector in injectDependencies, and onCreate copies each card that
 * the model's card data emits into two text views.
 */
package com.norbevia.android.presentation.pdp.subpage.neighborhood.router;

import android.os.Bundle;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.pdp.neighborhood.NeighborhoodInjector;
import com.norbevia.android.presentation.pdp.main.neighborhood.model.NeighborhoodModel;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;

/**
 * The property page's neighbourhood subpage, for the hotel of the page that opened it (its
 * PDP_INPUT_PARAMS): the neighbourhood's name and description.
 */
public class NeighborhoodActivity extends PdpSubpageBaseActivity {

    /**
     * Assigned by injectDependencies and read in onCreate, so injection must come first.
     */
    private NeighborhoodModel model;

    @Override
    protected void injectDependencies() {
        model = NeighborhoodInjector.create(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighborhood;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = findViewById(R.id.neighborhoodName);
        TextView description = findViewById(R.id.neighborhoodDescription);
        // Unlike the room info subpage, this observer does not check the card for null, so each
        // emitted card must be non-null. A new card overwrites both views.
        model.getCardLiveData().observeForever(card -> {
            name.setText(card.getName());
            description.setText(card.getDescription());
        });
    }
}
