/*
 * Renders a booking's price breakdown: summary fields, room and segment cards, and the daily price
 * rows. onCreate injects the tracker and reads the model that every bind method uses. Binding
 * happens in onCreateView, right after the base class returns the inflated root, and bindSummary
 * calls the other bind helpers in a fixed order. Both bindRoomList and bindPriceItems walk
 * model.getRooms(), one building cards in the room container and the other adding price rows to
 * the price item container.
 */
package com.norbevia.android.presentation.trips.details.subpage.price_breakdown;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.PriceBreakdownComponents;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.TripDetailsSubPageBaseFragment;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.DailyPriceModel;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.PriceBreakdownModel;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model.RoomPriceModel;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder.PriceBreakdownViewHolder;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder.RoomPriceViewHolder;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.viewholder.SegmentViewHolder;

import javax.inject.Inject;

public class TripPriceBreakdownFragment extends TripDetailsSubPageBaseFragment {

    @Inject
    DestinationOmnitureTracker tracker;

    /**
     * Set in onCreateView; every bind method dereferences it, so none of them may run before that
     * point.
     */
    private PriceBreakdownViewHolder viewHolder;

    /**
     * Read from the arguments in onCreate and not checked, so a missing model makes bindSummary
     * throw a NullPointerException on its first access.
     */
    private PriceBreakdownModel model;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PriceBreakdownComponents.PriceBreakdownComponent.create().inject(this);

        model = (PriceBreakdownModel) getArguments().getSerializable(EXTRA_MODEL_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackPriceBreakdownPage();
    }


    /**
     * Binding happens here, on the view that super inflates, so initViews is left empty on
     * purpose. The view holder must exist before bindSummary runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        viewHolder = new PriceBreakdownViewHolder(root);
        bindSummary();
        return root;
    }

    @Override
    protected void initViews(View view) {
        // nothing
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.trp_det_price_breakdown;
    }

    @Override
    protected int getTitleResId() {
        return R.string.trp_det_price_breakdown;
    }

    private void bindSummary() {
        viewHolder.getHotelNameText().setText(model.getHotelName());
        viewHolder.getCheckInText().setText(model.getCheckInDate());
        viewHolder.getCheckOutText().setText(model.getCheckOutDate());
        // The int is turned into a String because TextView.setText(int) would treat the number as
        // a string resource id.
        viewHolder.getNightCountText().setText(String.valueOf(model.getNightCount()));
        viewHolder.getRoomTypeText().setText(model.getRoomType());

        bindGuestInfo();
        bindNote();
        bindSurcharge();
        viewHolder.getTaxesText().setText(model.getTaxes());
        viewHolder.getTotalPriceText().setText(model.getTotalPrice());
        viewHolder.getPaymentInfoText().setText(model.getPaymentInfo());

        bindRoomList();
        bindPriceItems();
    }

    /**
     * Only ever makes the container visible; when the surcharge is empty, the container keeps
     * whatever visibility the layout gives it.
     */
    private void bindSurcharge() {
        if (ValidationUtils.isNotEmpty(model.getSurcharge())) {
            viewHolder.getSurchargeText().setText(model.getSurcharge());
            viewHolder.getSurchargeContainer().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike bindSurcharge, this hides the note container when the note is empty and otherwise
     * leaves its visibility as the layout sets it.
     */
    private void bindNote() {
        if (ValidationUtils.isNotEmpty(model.getNote())) {
            viewHolder.getNoteText().setText(model.getNote());
        } else {
            viewHolder.getNoteContainer().setVisibility(View.GONE);
        }
    }

    private void bindGuestInfo() {
        viewHolder.getGuestNameText().setText(model.getGuestName());
        viewHolder.getGuestCountText().setText(model.getGuestCount());
    }

    /**
     * Clears the container first so a repeated bind adds no duplicate cards. In a normal stay
     * every room gets a room card. In a split stay only the first entry gets a room card, because
     * the counter grows only when a card is added, and every entry gets a segment card; three
     * entries give a room card followed by three segment cards. An empty room list adds nothing.
     */
    private void bindRoomList() {
        viewHolder.getRoomContainer().removeAllViews();

        int rooms = 0;
        for (RoomPriceModel room : model.getRooms()) {
            if (shouldShowRoom(rooms, model.isSplitStay())) {
                View roomView = createRoomView(room);
                viewHolder.getRoomContainer().addView(roomView);
                rooms++;
            }
            if (model.isSplitStay()) {
                View roomSegmentView = createSegmentView(room);
                viewHolder.getRoomContainer().addView(roomSegmentView);
            }
        }
    }

    private boolean shouldShowRoom(int rooms, boolean isSplit) {
        // True for every room when the stay is not split; when it is split, true only while no
        // room card has been added.
        return !isSplit || rooms == 0;
    }

    private View createRoomView(RoomPriceModel room) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // With attachToRoot false, the container only supplies the layout params; the caller adds
        // the view.
        View roomDetailView = inflater
                .inflate(R.layout.trp_det_price_breakdown_room_layout, viewHolder.getRoomContainer(), false);
        RoomPriceViewHolder roomViewHolder = new RoomPriceViewHolder(roomDetailView);

        roomViewHolder.getRoomNameText().setText(room.getRoomName());

        // An empty subtitle hides its TextView instead of leaving a blank line.
        if (ValidationUtils.isNotEmpty(room.getSubtitle())) {
            roomViewHolder.getSubtitleText().setText(room.getSubtitle());
        } else {
            roomViewHolder.getSubtitleText().setVisibility(View.GONE);
        }

        roomViewHolder.getOccupancyText().setText(room.getOccupancy());
        roomViewHolder.getAdultCountText().setText(String.valueOf(room.getAdultCount()));
        roomViewHolder.getChildCountText().setText(String.valueOf(room.getChildCount()));
        roomViewHolder.getPriceText().setText(room.getPrice());
        // The details arrive as HTML markup and are shown as styled text.
        roomViewHolder.getDetailsText().setText(Html.fromHtml(room.getDetailsHtml()));

        // The cancelled and active views always take opposite visibilities, so exactly one of them
        // shows.
        roomViewHolder.getCancelledView().setVisibility(room.isCancelled() ? View.VISIBLE : View.GONE);
        roomViewHolder.getActiveView().setVisibility(room.isCancelled() ? View.GONE : View.VISIBLE);

        return roomDetailView;
    }

    @SuppressWarnings("ConstantConditions")
    private View createSegmentView(RoomPriceModel room) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View roomSegmentView = inflater
                .inflate(R.layout.trp_det_price_breakdown_segment_layout, viewHolder.getRoomContainer(), false);
        SegmentViewHolder segmentViewHolder = new SegmentViewHolder(roomSegmentView);

        // The same segment number also fills the cancelled label below; String.format uses the
        // default locale.
        segmentViewHolder.getSegmentNumberText().setText(String.format(getString(R.string.trp_det_room_card_segment_number), Integer.toString(room.getSegmentNumber())));
        segmentViewHolder.getSegmentDatesText().setText(room.getSegmentDates());
        segmentViewHolder.getCancelledText().setText(String.format(getString(R.string.trp_det_room_card_cancelled_part), Integer.toString(room.getSegmentNumber())));
        // The cancelled label text is always set but is shown only for a cancelled segment.
        segmentViewHolder.getCancelledText().setVisibility(room.isCancelled() ? View.VISIBLE : View.GONE);
        segmentViewHolder.getNightCountText().setText(String.valueOf(room.getSegmentNightCount()));

        return roomSegmentView;
    }

    /**
     * Adds one price row for each daily price of each room, and rooms without daily prices add
     * nothing. When the model has a surcharge, every row and title is inserted before the
     * container's current last child, so that child stays at the end; otherwise rows are appended.
     * If the container is empty, the index is -1, and addView appends.
     */
    private void bindPriceItems() {
        int roomNumber = 1;
        for (RoomPriceModel room : model.getRooms()) {
            if (ValidationUtils.isNotEmpty(room.getDailyPrices())) {
                // A numbered title goes before a room's rows only when there are several rooms and
                // the stay is not split. roomNumber counts only rooms that have daily prices, so
                // rooms with prices, then none, then prices get titles 1 and 2.
                if (model.getRooms().size() > 1 && !model.isSplitStay()) {
                    TextView roomTitleView = new TextView(getActivity());
                    roomTitleView.setText(getString(R.string.ser_for_p_searchform_room_title_format, Integer.toString(roomNumber)));
                    // An index of -1 appends; with a surcharge, the title goes before the last
                    // child, the same place the price rows use.
                    viewHolder.getPriceItemContainer().addView(roomTitleView, ValidationUtils.isNotEmpty(model.getSurcharge()) ? viewHolder.getPriceItemContainer().getChildCount() - 1 : -1);
                    roomNumber++;
                }
                for (DailyPriceModel price : room.getDailyPrices()) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View priceItem = inflater.inflate(R.layout.trp_det_price_breakdown_price_item, viewHolder.getRoomContainer(), false);
                    ((TextView) priceItem.findViewById(R.id.trp_det_price_breakdown_price_item_day)).setText(price.getDay());
                    ((TextView) priceItem.findViewById(R.id.trp_det_price_breakdown_price_item_price)).setText(price.getPrice());
                    if (ValidationUtils.isNotEmpty(model.getSurcharge())) {
                        viewHolder.getPriceItemContainer().addView(priceItem, viewHolder.getPriceItemContainer().getChildCount() - 1);
                    } else {
                        viewHolder.getPriceItemContainer().addView(priceItem);
                    }
                }
            }
        }
    }
}
