package com.norbevia.android.modules.reservation.list.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of one tab of the reservation list, looked up inside the tab's container (the tabs
 * share their ids): its list with the list's footer (last updated, the link that refreshes the
 * list), the header that finds another booking, and the message shown when the tab is empty.
 */
public class ReservationListSectionViews {

    public final View container;

    public final View headerView;

    public final View listContainer;

    public final ListView listView;

    public final View emptyContainer;

    public final TextView emptyText;

    public final View emptyFooter;

    public final TextView lastUpdatedText;

    public final View footerLink;

    public ReservationListSectionViews(View container) {
        this.container = container;
        headerView = container.findViewById(R.id.res_lis_p_find_reservation_button);
        listContainer = container.findViewById(R.id.res_lis_p_reservationlist_list_container);
        listView = (ListView) container.findViewById(R.id.res_lis_p_reservationlist_lw_reservations);
        emptyContainer = container.findViewById(R.id.res_lis_p_reservationlist_empty_list_layout);
        emptyText = (TextView) container.findViewById(R.id.res_lis_p_reservationlist_empty_list_text);
        emptyFooter = container.findViewById(R.id.res_lis_p_update_layout);
        lastUpdatedText = (TextView) container.findViewById(R.id.res_lis_p_last_updated_text);
        footerLink = container.findViewById(R.id.res_lis_p_sync_button);
    }
}
