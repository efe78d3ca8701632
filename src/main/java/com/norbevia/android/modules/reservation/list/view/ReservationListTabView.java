/*
 * Holds the widgets of one reservation list tab so callers can reach them without repeating
 * lookups. The constructor resolves nine child views by resource id, and the getters then return
 * those same instances. Each lookup searches only the subtree of the root it is given. Three
 * instances built from different tab roots can therefore share the same ids and still hold
 * separate widgets. If an id is missing from that subtree, findViewById yields null and the
 * matching getter returns null.
 */
package com.norbevia.android.modules.reservation.list.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Decouples the layout elements of a reservation list tab, so they can be queried easily.
 * <p/>
 * Also it adds a facility to access the buttons and the listview.
 */
public class ReservationListTabView {

    private final ListView list;
    private final TextView daysLeftLabel;
    private final TextView lastUpdatedMessage;
    private final TextView syncButton;
    private final ViewGroup updateLayout;
    private final Button findReservationButton;
    private final ViewGroup emptyListLayout;
    private final TextView emptyList;
    private final ViewGroup header;

    /**
     * The root passed in must be the tab's own container, not the whole window. A broader root
     * would make every tab resolve the first match for each id. A wrong widget type behind an id
     * fails here with a ClassCastException rather than later at use.
     */
    public ReservationListTabView(View view) {
        list = (ListView) view.findViewById(R.id.res_lis_p_reservationlist_lw_reservations);
        daysLeftLabel = (TextView) view.findViewById(R.id.res_lis_p_reservationlist_txt_table_header_days_left);
        lastUpdatedMessage = (TextView) view.findViewById(R.id.res_lis_p_last_updated_text);
        syncButton = (TextView) view.findViewById(R.id.res_lis_p_sync_button);
        updateLayout  = (ViewGroup) view.findViewById(R.id.res_lis_p_update_layout);
        findReservationButton = (Button) view.findViewById(R.id.res_lis_p_find_reservation_button);
        emptyListLayout = (ViewGroup) view.findViewById(R.id.res_lis_p_reservationlist_empty_list_layout);
        emptyList = (TextView) view.findViewById(R.id.res_lis_p_reservationlist_empty_list_text);
        header = (ViewGroup) view.findViewById(R.id.res_lis_p_reservationlist_txt_table_header);
    }

    public ListView getList() {
        return list;
    }

    public TextView getDaysLeftLabel() {
        return daysLeftLabel;
    }

    public TextView getLastUpdatedMessage() {
        return lastUpdatedMessage;
    }

    public TextView getSyncButton() {
        return syncButton;
    }

    public ViewGroup getUpdateLayout() {
        return updateLayout;
    }

    public Button getFindReservationButton() {
        return findReservationButton;
    }

    public ViewGroup getEmptyListLayout() {
        return emptyListLayout;
    }

    public TextView getEmptyList() {
        return emptyList;
    }

    public ViewGroup getHeader() {
        return header;
    }
}
