/*
 * Shows a trip's extra room information lines as a plain list on a details sub-page. onCreate
 * injects the tracker and reads the model from the arguments. initViews wraps the inflated layout
 * in a view holder and fills its list through an ArrayAdapter, and onResume records the page view
 * with the tracker.
 */
package com.norbevia.android.presentation.trips.details.subpage.moreroominformation;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.MoreRoomInformationComponents;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model.MoreRoomInformationModel;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.viewholder.MoreRoomInformationViewHolder;

import javax.inject.Inject;

/**
 * Lists the extra room information lines for a trip. The model must be passed in the arguments
 * under EXTRA_MODEL_KEY.
 */
public class TripMoreRoomInformationFragment extends TripDetailsSubPageBaseFragment {

    @Inject
    DestinationOmnitureTracker tracker;

    private MoreRoomInformationModel model;

    private MoreRoomInformationViewHolder viewHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The component is built without the host activity; it fills the tracker field that
        // onResume relies on.
        MoreRoomInformationComponents.MoreRoomInformationComponent.create().inject(this);

        // A missing key fails at once with IllegalStateException; a key that is present but mapped
        // to null still passes this check and leaves the model null.
        if (!getArguments().containsKey(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY)) {
            throw new IllegalStateException("Please provide a " +
                    "TripMoreRoomInformationModel object for TripMoreRoomInformationFragment");
        }

        this.model = (MoreRoomInformationModel) getArguments().getSerializable(TripDetailsSubPageBaseFragment.EXTRA_MODEL_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackMoreRoomInformationPage();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_more_room_information;
    }

    @Override
    protected int getTitleResId() {
        return R.string.lowest_priced_more_room_information_text;
    }

    @Override
    protected void initViews(View view) {
        // The holder is kept in a field because populateRoomInfo reads it right after.
        viewHolder = new MoreRoomInformationViewHolder(view);
        populateRoomInfo();
    }

    private void populateRoomInfo() {
        // Each room information string is shown in the text1 TextView of one row layout.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.trp_more_room_information_row, android.R.id.text1);

        // If the model or its list fails the emptiness check, no adapter is set, so the list gets
        // no rows.
        if (ValidationUtils.isNotEmpty(model) && ValidationUtils.isNotEmpty(model.getRoomInformation())) {
            adapter.addAll(model.getRoomInformation());
            viewHolder.getRoomInformationList().setAdapter(adapter);
        }
    }

}
