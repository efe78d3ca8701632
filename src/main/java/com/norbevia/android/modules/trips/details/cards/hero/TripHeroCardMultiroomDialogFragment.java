/*
 * Shows a dialog with one tappable row per entry of a map of room texts, and reports the tapped
 * entry's key to a selection listener. newInstance keeps the listener in a field and the map in
 * the argument bundle. onCreateView inflates the layout, reads the map back from the arguments and
 * then builds the rows, so loadRoomsTexts must run before populateRooms. On a tap, the listener
 * field is used first, and the parent fragment is used when that field is null.
 */
package com.norbevia.android.modules.trips.details.cards.hero;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TripHeroCardMultiroomDialogFragment extends DialogFragment {

    private View rootView;
    /**
     * Read from the arguments in onCreateView; because it is a HashMap, rows follow its iteration
     * order, not the order the entries were put in.
     */
    private HashMap<String, String> roomsTexts;
    private LinearLayout roomsHolder;
    private RoomSelectionListener listener;

    public static TripHeroCardMultiroomDialogFragment newInstance(RoomSelectionListener listener,
            HashMap<String, String> roomsTexts) {
        TripHeroCardMultiroomDialogFragment fragment = new TripHeroCardMultiroomDialogFragment();
        Bundle args = new Bundle();
        // The listener goes only into the field, not the bundle, so a fragment the framework
        // recreates through its no-argument constructor starts with a null listener.
        fragment.setListener(listener);
        args.putSerializable("TEXTS", roomsTexts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain the rooms holder id, or roomsHolder is null and the first
        // addView in populateRooms throws.
        rootView = inflater.inflate(R.layout.trp_det_multiroom_dialog, container);

        roomsHolder = (LinearLayout) rootView.findViewById(R.id.trp_det_multiroom_rooms_holder);

        loadRoomsTexts();
        populateRooms(savedInstanceState);
        return rootView;
    }

    // private methods ************************************************************************************************

    @SuppressWarnings("unchecked")
    private void loadRoomsTexts() {
        roomsTexts = (HashMap<String, String>) getArguments().getSerializable("TEXTS");
    }

    private void populateRooms(Bundle savedInstanceState) {
        // Row titles are numbered from 1: with two entries, the title format gets "1" and then
        // "2".
        int index = 1;
        for (final Map.Entry<String, String> entry : roomsTexts.entrySet()) {

            // Each row is inflated without a parent and only attached to the holder at the end of
            // the loop.
            View row = this.getLayoutInflater(savedInstanceState)
                    .inflate(R.layout.trp_det_multiroom_row, null);

            TextView roomTv = (TextView) row.findViewById(R.id.trp_det_multiroom_room_tv);
            TextView nameTv = (TextView) row.findViewById(R.id.trp_det_multiroom_name_tv);

            // Captured as final so each row's click reports its own entry's key rather than the
            // last one.
            final String key = entry.getKey();
            roomTv.setText(getString(R.string.ser_for_p_searchform_room_title_format, Integer.toString(index)));
            // For an entry whose value is "Suite", the row shows " - Suite" after the numbered
            // title.
            nameTv.setText(" - " + entry.getValue());
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A dialog that was recreated has no listener field; the fragment that showed
                    // it as a child answers then.
                    RoomSelectionListener target = TripHeroCardMultiroomDialogFragment.this.listener;
                    if (target == null && getParentFragment() instanceof RoomSelectionListener) {
                        target = (RoomSelectionListener) getParentFragment();
                    }
                    // With neither a listener field nor a listening parent fragment, the tap does
                    // nothing.
                    if (target != null) {
                        target.onRoomSelected(key);
                    }
                }
            });
            roomsHolder.addView(row);
            index++;

        }
    }

    // nested classes *************************************************************************************************

    public interface RoomSelectionListener extends Serializable {

        /**
         * Receives the key of the tapped row's map entry, not its displayed text.
         */
        void onRoomSelected(String hotelId);
    }

    // setters ********************************************************************************************************

    public void setListener(RoomSelectionListener listener) {
        // Must be called before a row is tapped for the field path to work; newInstance does this
        // before returning.
        this.listener = listener;
    }

}
