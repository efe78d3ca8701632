/*
 * Lists one row per room in the SearchModel, using the same cell layout as the main search
 * parameters. The row count and the items are read from the model at call time, so they follow its
 * current room count. fillView caches a SearchParameterView holder in the row's tag and has
 * SearchParameterViewHelper.setupRoom fill it, using the row position as the room index.
 */
package com.norbevia.android.modules.search.form.presenter.adapter;

import android.content.Context;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.anim.ItemAddAnimAdapter;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.viewhelper.SearchParameterViewHelper;
import com.norbevia.android.modules.search.form.view.SearchParameterView;

/**
 * Adapter for the room list on the search form
 */
public class SearchRoomsAdapter extends ItemAddAnimAdapter {

    private final SearchModel model;

    public SearchRoomsAdapter(Context context, SearchModel model) {
        super(context, R.layout.ser_for_p_searchform_parameter_cell);
        this.model = model;
    }

    @Override
    public int getCount() {
        // No count is stored here; e.g. if the model holds 2 rooms, the list shows positions 0 and
        // 1.
        return model.getNumberOfRooms();
    }

    @Override
    public Object getItem(int position) {
        return model.getRoom(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void fillView(int position, View view) {
        // The holder is created only on the first fill of a view; recycled views reuse the one
        // stored in their tag.
        SearchParameterView viewObject = (SearchParameterView) view.getTag();
        if (viewObject == null) {
            viewObject = new SearchParameterView(view);
            view.setTag(viewObject);
        }

        SearchParameterViewHelper.setupRoom(viewObject, model, position, getContext());
    }


}
