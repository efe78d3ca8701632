package com.norbevia.android.modules.hotel.details.presenter.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The items of a hotel's check-in policy, a bulleted row each; an item's text may hold the
 * server's HTML.
 */
public class HotelDetailsCheckInPolicyAdapter extends ArrayAdapter<String> {

    public HotelDetailsCheckInPolicyAdapter(Context context, List<String> listElements) {
        super(context, android.R.layout.simple_list_item_1, listElements);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(Html.fromHtml("&#8226; " + getItem(position)));
        return row;
    }
}
