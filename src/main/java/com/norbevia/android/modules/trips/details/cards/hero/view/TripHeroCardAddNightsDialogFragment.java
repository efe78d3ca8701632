/*
 * Shows a fixed-width information dialog with one confirm button; pressing it cancels the dialog
 * and then notifies the optional AddNightsListener passed to newInstance. The layout comes from
 * getView and the window size is set in onStart.
 */
package com.norbevia.android.modules.trips.details.cards.hero.view;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norbevia.android.R;
import com.norbevia.android.modules.trips.common.listener.AddNightsListener;

public class TripHeroCardAddNightsDialogFragment extends DialogFragment {

    public static final String TAG = TripHeroCardAddNightsDialogFragment.class.getSimpleName();
    private Button gotItButton;
    /**
     * Held only in this field, not in the arguments bundle, so an instance recreated by the
     * framework has it null, which the click handler allows for.
     */
    AddNightsListener listener;

    public static TripHeroCardAddNightsDialogFragment newInstance(AddNightsListener cancelListener) {
        TripHeroCardAddNightsDialogFragment frag = new TripHeroCardAddNightsDialogFragment();
        frag.listener = cancelListener;
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();

        float width = getResources().getDimension(R.dimen.trp_det_multiroom_dialog_width);
        // The float dimension is truncated to whole pixels, and the height wraps the content.
        getDialog().getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {

        // Each call inflates a fresh layout with no parent and wires its button again.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.trp_det_p_add_more_nights_dialog, null);

        gotItButton = (Button) dialogView.findViewById(R.id.trp_add_more_nights_gotit_button);

        gotItButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog is cancelled before the listener runs.
                getDialog().cancel();
                if (listener != null) {
                    listener.onGotItClicked();
                }
            }
        });
        return dialogView;
    }

}
