/*
 * A list adapter that shows each disambiguation location's name in one text view per row. The list
 * and context are held in fields that setters can replace; setDisambiguations only stores the new
 * list and does not call notifyDataSetChanged.
 */
package com.norbevia.android.modules.search.result.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.common.model.search.DisambiguationLocation;
import com.norbevia.common.util.Validation;

import java.util.List;

public class SearchDisambiguationAdapter extends BaseAdapter {
    private List<DisambiguationLocation> disambiguations;
    private Context context;


    public SearchDisambiguationAdapter(List<DisambiguationLocation> disambiguations, Context context) {
        super();
        setContext(context);
        setDisambiguations(disambiguations);
    }

    @Override
    public int getCount() {
        // Unlike getItem, this assumes the list is non-null and throws otherwise.
        return disambiguations.size();
    }

    @Override
    public Object getItem(int position) {
        Object item = null;

        // Returns null for a null or empty list or a position past the end instead of throwing.
        if (Validation.notEmpty(disambiguations) && position < disambiguations.size()) {
            item = disambiguations.get(position);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so no parent layout params are applied; a recycled
            // convertView is reused as is.
            row = inflater.inflate(R.layout.ser_res_p_searchresultdisambiguation_list_item, null);
        }

        DisambiguationLocation dl = disambiguations.get(position);

        // The row layout must contain a TextView with the platform id text1.
        TextView tv = (TextView) row.findViewById(android.R.id.text1);
        tv.setText(dl.getName());

        return row;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<DisambiguationLocation> getDisambiguations() {
        return disambiguations;
    }

    public void setDisambiguations(List<DisambiguationLocation> disambiguations) {
        this.disambiguations = disambiguations;
    }

}
