/*
 * Builds the room card of trip details as a flat column of rows inside one container. bindRooms
 * refreshes the online/offline state and, only while online, stores the model, sets the title and
 * rebuilds the container. For each room it adds a section, then one block per stay segment. Every
 * add helper inflates a layout into the rooms container without attaching it, then appends it, so
 * the order of calls is the order on screen. The more-info link opens a subpage carrying that
 * room's info lines.
 */
package com.norbevia.android.presentation.trips.details.cards.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.presentation.common.navigation.launcher.SubpageNavigator;
import com.norbevia.android.presentation.trips.details.cards.room.model.RoomCardModel;
import com.norbevia.android.presentation.trips.details.cards.room.model.RoomInfo;
import com.norbevia.android.presentation.trips.details.cards.room.model.SegmentInfo;
import com.norbevia.android.presentation.trips.details.cards.room.view.RoomCardViewHolder;
import com.norbevia.android.presentation.trips.details.cards.room.view.RoomRowViewHolder;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsNetworkAwareFragment;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.model.MoreRoomInformationModel;

import java.util.List;

public class TripRoomCardFragment extends TripDetailsNetworkAwareFragment {

    private RoomCardViewHolder roomCardView;

    /**
     * Set only when bindRooms runs while online; updateTitle reads its room list.
     */
    private RoomCardModel roomData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.trp_det_room_card, container, false);
        roomCardView = new RoomCardViewHolder(view);

        setOfflineView(view.findViewById(R.id.offline_content));
        setOnlineView(view.findViewById(R.id.online_content));
        return view;
    }

    public void bindRooms(RoomCardModel roomData) {
        // Runs before the online check, so the offline view is shown even when the rooms are not
        // rebuilt.
        updateViews();
        if (isOnline()) {
            this.roomData = roomData;
            updateTitle();

            // The container is cleared first, so binding again replaces the rows instead of adding
            // duplicates.
            roomCardView.getRoomsContainer().removeAllViews();
            if (ValidationUtils.isNotEmpty(roomData.getRooms())) {
                // The index only decides dividers. With three rooms, dividers go before the second
                // and third sections, while each segment adds its own divider.
                int index = 0;
                for (RoomInfo info : roomData.getRooms()) {
                    addRoomSection(index, info);
                    if (ValidationUtils.isNotEmpty(info.getSegments())) {
                        addSegments(info);
                    }
                    index++;
                }
            }
        }
    }

    private void addRoomSection(int index, RoomInfo roomInfo) {
        // There is no divider above the first room, so the card does not start with a separator.
        if (index > 0) {
            // add divider
            addDivider();
        }

        // section title
        addSectionTitle(roomInfo.getRoomTitle());

        // guest name
        addRow(getString(R.string.trp_det_guest_name), roomInfo.getGuestName());

        // preferences
        addRow(getString(R.string.trp_det_room_card_preferences), roomInfo.getPreferences());

        // more info
        addMoreInfoLink(roomInfo.getMoreRoomInfo());
    }

    /**
     * Each segment gives a divider, a numbered title, its description, a nights row and, if
     * cancelled, a cancelled row. For example, segment 2 with 3 nights and cancelled gives five
     * views, the title and cancelled text both formatted with "2" and the nights value "3".
     */
    private void addSegments(RoomInfo roomInfo) {
        for (SegmentInfo segmentInfo : roomInfo.getSegments()) {
            // add divider
            addDivider();

            // segment title
            addTextRow(String.format(getContext().getString(R.string.trp_det_room_card_segment_number),
                    Integer.toString(segmentInfo.getSegmentNumber())));

            // segment room info description
            addTextRow(segmentInfo.getDescription());

            // number of nights
            addRow(getString(R.string.trp_det_room_card_number_of_nights), Integer.toString(segmentInfo.getNumberOfNights()));

            if (segmentInfo.isCancelled()) {
                addCancelledRow(segmentInfo.getSegmentNumber());
            }
        }
    }

    private void updateTitle() {
        // More than one room uses the multi-room title; one or zero rooms use the singular title.
        roomCardView.getTitleView().setText(roomData.getRooms().size() > 1 ? getContext().getString(R.string.trp_det_room_card_title_multi_room)
                : getContext().getString(R.string.trp_det_room_card_title));
    }

    private void addSectionTitle(String roomTitle) {
        final View titleView = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_room_card_section_title, roomCardView.getRoomsContainer(), false);
        final TextView titleViewText = (TextView) titleView.findViewById(R.id.trp_det_room_card_title_text);
        titleViewText.setText(roomTitle);
        roomCardView.getRoomsContainer().addView(titleView);
    }

    private void addTextRow(String rowText) {
        final View segmentTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_room_card_single_column_row, roomCardView.getRoomsContainer(), false);
        final TextView segmentTitleViewText = (TextView) segmentTitleView.findViewById(R.id.trp_det_room_card_single_column_row_text);
        segmentTitleViewText.setText(rowText);
        roomCardView.getRoomsContainer().addView(segmentTitleView);
    }

    private void addMoreInfoLink(List<String> moreRoomInfo) {
        // The link is added only when there are info lines, so rooms without extra info show no
        // link.
        if (ValidationUtils.isNotEmpty(moreRoomInfo)) {
            View linkView = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_room_card_more_room_info, roomCardView
                    .getRoomsContainer(), false);
            TextView linkViewText = (TextView) linkView.findViewById(R.id.trp_det_room_card_more_room_info);
            linkViewText.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View clickedView) {
                    // The listener captures this room's own list, so each link opens only its
                    // room's information.
                    showMoreRoomInfo(moreRoomInfo);
                }
            });
            roomCardView.getRoomsContainer().addView(linkView);
        }
    }

    private void addDivider() {
        View divider = LayoutInflater.from(getActivity())
                .inflate(R.layout.trp_det_room_card_section_divider, roomCardView.getRoomsContainer(), false);
        roomCardView.getRoomsContainer().addView(divider);
    }

    /**
     * Adds the row even when the value is null or empty, so guest name and preferences always
     * appear with their labels.
     */
    private void addRow(String label, String value) {
        View infoRow = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_room_card_row, roomCardView.getRoomsContainer(), false);
        RoomRowViewHolder infoRowHolder = new RoomRowViewHolder(infoRow);
        infoRowHolder.getLabelView().setText(label);
        infoRowHolder.getValueView().setText(value);
        roomCardView.getRoomsContainer().addView(infoRow);
    }

    private void showMoreRoomInfo(List<String> moreRoomInfo) {
        MoreRoomInformationModel informationModel = new MoreRoomInformationModel();
        informationModel.setInfo(moreRoomInfo);
        // The lines are wrapped in a MoreRoomInformationModel and opened as the
        // MORE_ROOM_INFORMATION subpage from the hosting activity.
        new SubpageNavigator().openSubpage(getActivity(), informationModel, TripSubPage.MORE_ROOM_INFORMATION).start();
    }

    private void addCancelledRow(int segmentNumber) {
        final View cancelledRow = LayoutInflater.from(getActivity()).inflate(R.layout.trp_det_room_card_cancelled_row, roomCardView.getRoomsContainer(),
                false);

        final TextView cancelledRowText = (TextView) cancelledRow.findViewById(R.id.trp_det_room_card_cancelled_text);
        // The segment number is turned into a string before formatting, matching the segment title
        // row above.
        cancelledRowText.setText(String.format(getString(R.string.trp_det_room_card_cancelled_part), Integer.toString(segmentNumber)));

        roomCardView.getRoomsContainer().addView(cancelledRow);
    }
}
