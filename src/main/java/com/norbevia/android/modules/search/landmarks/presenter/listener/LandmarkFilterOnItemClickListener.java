package com.norbevia.android.modules.search.landmarks.presenter.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.common.model.search.SimpleFilterItem;

/**
 * The landmark list's rows: a search filters by one landmark at most, so checking a row unchecks
 * the others; the search's landmark follows the row checked (none once it is unchecked).
 */
public class LandmarkFilterOnItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchModel searchParams;

    public LandmarkFilterOnItemClickListener(SearchModel searchParams) {
        this.searchParams = searchParams;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView list = (ListView) parent;
        boolean checked = list.isItemChecked(position);
        for (int i = 0; i < list.getCount(); i++) {
            if (i != position) {
                list.setItemChecked(i, false);
            }
        }
        searchParams.getFilters().setLandmark(checked ? (SimpleFilterItem) list.getItemAtPosition(position) : null);
    }
}
