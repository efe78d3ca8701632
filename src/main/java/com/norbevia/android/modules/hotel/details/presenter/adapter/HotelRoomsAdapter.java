/*
 * Builds the rows of a hotel's room-rates section: a title row, at most three room rows, and a
 * final "more" row only when the model lists more than three rooms. getRowType maps each position
 * to TITLE, ROOM or MORE, and getCount, getView, getItemViewType, isEnabled, onListItemClick and
 * getHotelRoomDetail all branch on it. A ROOM position p reads room detail p - 1, because the
 * title takes position 0. Promo rooms are drawn with a green background, promo text and a
 * struck-through previous price, and other rooms with the plain price.
 */
package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.details.view.DetailsRoomsRowView;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.common.model.details.HotelDetailsRemoteResult;
import com.norbevia.android.common.model.details.HotelPriceModule;
import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.details.HotelRoomPrice;
import com.norbevia.common.util.Validation;

/**
 * Adapter for Hotel Details Rooms segment.
 * 
 */
public class HotelRoomsAdapter extends HotelDetailsAdapterSection {

    /**
     * Caps the room rows shown here. The count of rooms beyond this cap is not shown; the MORE row
     * stands in for them.
     */
    private static final int MAX_ROOMS = 3;

    private final Activity activity;
    private final HotelDetailsRemoteResult model;
    /**
     * Counted once in the constructor, so later changes to the model's room list are not reflected
     * in getCount or getRowType.
     */
    private final int numRooms;

    /**
     * A null model, null room rates or null room-detail list gives 0 rooms, so the section shows
     * only the title row.
     */
    public HotelRoomsAdapter(Activity activity, HotelDetailsRemoteResult model) {
        this.activity = activity;
        this.model = model;
        int numRooms = 0;
        if (model != null && model.getRoomRates() != null && model.getRoomRates().getRoomDetails() != null) {
            numRooms = model.getRoomRates().getRoomDetails().size();
        }
        this.numRooms = numRooms;
    }

    /**
     * Room rows and the MORE row both open the rooms tab. The title row does nothing here, and
     * isEnabled already makes it unclickable.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        RowType type = getRowType(position);
        if (RowType.MORE.equals(type)) {
            HotelDetailsTabsActivity.launch(activity, HotelDetailsTab.ROOMS);
        } else if (RowType.ROOM.equals(type)) {
            HotelDetailsTabsActivity.launch(activity, HotelDetailsTab.ROOMS);
        }
    }

    /**
     * Recycled rows match the row type because getItemViewType returns a distinct id for each
     * RowType.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowType type = getRowType(position);
        View row;
        switch (type) {
            case TITLE:
                row = fillTitle(convertView);
                break;
            case ROOM:
                row = fillRoom(convertView, position);
                break;
            case MORE:
                row = fillMore(convertView);
                break;
            default:
                throw new RuntimeException("Unknown RowType.");
        }
        return row;
    }

    /**
     * The title row has no bound data, so a recycled view is returned unchanged.
     */
    private View fillTitle(View convertView) {
        View row = convertView;
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.hot_det_p_row_room_title, null);
        }
        return row;
    }

    /**
     * Rows are recycled through convertView, so every view that one branch changes is also set by
     * the other branch; a stale promo state would otherwise show on a plain room.
     */
    private View fillRoom(View convertView, int position) {
        View row = convertView;
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.hot_det_p_row_room, null);
        }
        HotelRoomDetail item = getHotelRoomDetail(position);
        DetailsRoomsRowView view = new DetailsRoomsRowView(row);

        view.getName().setText(item.getRoomTypeDesc());
        // Value adds are joined one per line, e.g. ["a=Free WiFi", "Breakfast"] becomes "Free
        // WiFi\nBreakfast". An empty or null list shows the default string instead.
        if (item.getRoomValueAdds() != null && item.getRoomValueAdds().size() > 0) {
            StringBuilder buf = new StringBuilder();
            for (String value : item.getRoomValueAdds()) {
                if (buf.length() > 0) {
                    buf.append("\n");
                }
                buf.append(formatValueAdd(value));
            }
            view.getDetail().setText(buf);
        } else {
            view.getDetail().setText(R.string.hot_det_p_value_adds_default);
        }

        // A room counts as promo whenever its promo price is non-null, even if that string is
        // empty.
        if (isRoomPromo(item)) {
            fillRoomPromo(view, item, position);
        } else {
            view.getContentLayout().setBackgroundResource(android.R.color.transparent);
            view.getPrice().setText(item.getRoomPrice().getPriceModule().getPriceNormal());
            view.getPromoView().setVisibility(View.GONE);
            view.getPrice().setVisibility(View.VISIBLE);
            view.getPricePrevious().setVisibility(View.GONE);
            view.getPricePromo().setVisibility(View.GONE);
            view.getDivider().setVisibility(View.VISIBLE);
            view.getDividerPromo().setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * Returns the part after "=" if present, otherwise the whole value.
     */
    private String formatValueAdd(String value) {
        // For example, "k=v=w" gives "v" and "abc" gives "abc". "k=" gives "k" because split drops
        // trailing empty strings.
        String[] values = value.split("=");
        int index = 0;
        if (values.length > 1) {
            index = 1;
        }
        return values[index];
    }

    /**
     * Shows the promo price instead of the normal price. The previous price is struck through only
     * when it is non-empty, and the plain divider is swapped for the promo divider.
     */
    private void fillRoomPromo(DetailsRoomsRowView view, HotelRoomDetail item, int position) {
        HotelRoomPrice roomPrice = item.getRoomPrice();
        HotelPriceModule price = roomPrice.getPriceModule();
        view.getContentLayout().setBackgroundResource(R.color.promo_color_green);
        view.getPromoText().setText(roomPrice.getRoomPromoDescription());
        view.getPricePromo().setText(price.getPricePromo());
        view.getPromoView().setVisibility(View.VISIBLE);
        view.getPrice().setVisibility(View.GONE);
        view.getPricePromo().setVisibility(View.VISIBLE);
        if (Validation.notEmpty(price.getPriceOrig())) {
            view.getPricePrevious().setText(price.getPriceOrig());
            // The strike-through flag is ORed into the existing flags so that other paint flags
            // are kept.
            view.getPricePrevious().setPaintFlags(view.getPricePrevious().getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            view.getPricePrevious().setVisibility(View.VISIBLE);
        } else {
            view.getPricePrevious().setVisibility(View.GONE);
        }
        view.getDivider().setVisibility(View.GONE);
        view.getDividerPromo().setVisibility(View.VISIBLE);

        // check next item for promo
        if (RowType.ROOM.equals(getRowType(position + 1))) {
            // getRowType returns ROOM for any position past the end, so this checks that the next
            // room exists. The next room's index is position, since (position + 1) - 1 = position.
            // With 2 rooms and position 2, 2 > 2 is false, so nothing is read.
            if (model.getRoomRates().getRoomDetails().size() > position) {
                HotelRoomDetail nextItem = getHotelRoomDetail(position + 1);
                if (isRoomPromo(nextItem)) {
                    // Two promo rooms in a row share one green block, so the promo divider is
                    // hidden between them.
                    view.getDividerPromo().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The MORE row, like the title row, has no bound data.
     */
    private View fillMore(View convertView) {
        View row = convertView;
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.hot_det_p_row_room_more, null);
        }
        return row;
    }

    @Override
    public boolean isEnabled(int position) {
        return !RowType.TITLE.equals(getRowType(position));
    }

    @Override
    public int getViewTypeCount() {
        return RowType.values().length;
    }

    /**
     * Type ids 0 to 2 must stay below getViewTypeCount (3), as the ListView contract requires.
     */
    @Override
    public int getItemViewType(int position) {
        return getRowType(position).getTypeId();
    }

    /**
     * With 0 rooms the count is 1, with 3 rooms it is 4, and with 5 rooms it is 5: the title,
     * three rooms and MORE.
     */
    @Override
    public int getCount() {
        int count = numRooms + 1; // title
        if (numRooms > MAX_ROOMS) {
            count = MAX_ROOMS + 2; // more not included in max rooms
        }
        return count;
    }

    /**
     * Returns null for the title and MORE rows.
     */
    @Override
    public Object getItem(int position) {
        return getHotelRoomDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The ROOM check keeps the title and MORE positions from being used as list indexes.
     */
    private HotelRoomDetail getHotelRoomDetail(int position) {
        HotelRoomDetail item = null;
        if (RowType.ROOM.equals(getRowType(position))) {
            item = model.getRoomRates().getRoomDetails().get(position - 1); // -1 for title
        }
        return item;
    }

    private boolean isRoomPromo(HotelRoomDetail room) {
        return room.getRoomPrice().getPriceModule().getPricePromo() != null;
    }

    /**
     * Position 0 is always TITLE. The last position is MORE only past the cap. Every other
     * position, including out-of-range ones, is ROOM.
     */
    private RowType getRowType(int position) {
        RowType type = RowType.ROOM;
        if (position == 0) {
            type = RowType.TITLE;
        } else if (position == getCount() - 1 && numRooms > MAX_ROOMS) {
            type = RowType.MORE;
        }
        return type;
    }

    private enum RowType {
        /**
         * Each typeId equals the constant's ordinal, which keeps the ids contiguous from 0 for
         * getItemViewType.
         */
        TITLE(0), ROOM(1), MORE(2);

        private final int typeId;

        private RowType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
