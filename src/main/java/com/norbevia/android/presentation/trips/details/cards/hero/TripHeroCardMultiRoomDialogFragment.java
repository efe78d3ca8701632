/*
 * Shows a dialog with one row per room of a multi-room booking and reports the id of the tapped
 * room. The room-id-to-name map travels in the arguments bundle under "TEXTS", while the listener
 * is kept in a field. onCreateView reads the map back, and populateRooms builds one clickable row
 * per entry that passes the entry's key to the listener.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TripHeroCardMultiRoomDialogFragment extends DialogFragment {

    private RoomSelectListener listener;
    private LinearLayout roomsHolder;

    /**
     * Extends Serializable; the listener is still kept only in a field, not put in the bundle.
     */
    public interface RoomSelectListener extends Serializable {
        void onRoomSelected(String hotelRoomId);
    }

    public static TripHeroCardMultiRoomDialogFragment newInstance(RoomSelectListener listener, HashMap<String, String> texts) {
        TripHeroCardMultiRoomDialogFragment dialogFragment = new TripHeroCardMultiRoomDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setListener(listener);
        bundle.putSerializable("TEXTS", texts);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trp_det_multiroom_dialog, container);
        roomsHolder = (LinearLayout) view.findViewById(R.id.trp_det_multiroom_rooms_holder);

        HashMap<String, String> bundleHashMap = (HashMap<String, String>) getArguments().getSerializable("TEXTS");
        populateRooms(savedInstanceState, bundleHashMap);
        return view;
    }

    private void populateRooms(Bundle savedInstanceState, HashMap<String, String> bundleHashMap) {
        // Rows are numbered from 1 in the map's iteration order; for a HashMap that order is not
        // insertion order, so the row labelled 1 need not be the booking's first room.
        int count = 1;
        for (Map.Entry<String, String> entry : bundleHashMap.entrySet()) {
            View w = getLayoutInflater(savedInstanceState).inflate(R.layout.trp_det_multiroom_row, null);
            TextView roomName = (TextView) w.findViewById(R.id.trp_det_multiroom_room_tv);
            TextView hotelRoomName = (TextView) w.findViewById(R.id.trp_det_multiroom_name_tv);
            // The key is the id sent back on tap; the value is shown after " - " beside the
            // numbered title.
            final String roomId = entry.getKey();
            roomName.setText(getString(R.string.ser_for_p_searchform_room_title_format, Integer.toString(count)));
            hotelRoomName.setText(" - " + entry.getValue());
            w.setOnClickListener(v -> onRoomClicked(roomId, v));
            roomsHolder.addView(w);
            count++;
        }
    }

    private void onRoomClicked(String roomId, View roomView) {
        // Unlike the segment dialog, this one does not dismiss itself after a pick. A dialog that
        // was recreated has no listener field; the fragment that showed it as a child answers then.
        RoomSelectListener target = listener;
        if (target == null && getParentFragment() instanceof RoomSelectListener) {
            target = (RoomSelectListener) getParentFragment();
        }
        if (target != null) {
            target.onRoomSelected(roomId);
        }
    }

    private void setListener(RoomSelectListener listener) {
        this.listener = listener;
    }
}
