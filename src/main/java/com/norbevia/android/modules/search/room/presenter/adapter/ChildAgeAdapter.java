/*
 * Supplies the child-age list with one row per child in the shared model. Each row keeps a
 * ChildAgeView holder in its tag, which is reused when the row is recycled, and ChildAgeViewHelper
 * fills the row from the model and position.
 */
package com.norbevia.android.modules.search.room.presenter.adapter;

import android.content.Context;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.anim.ItemAddAnimAdapter;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.viewhelper.ChildAgeViewHelper;
import com.norbevia.android.modules.search.room.view.ChildAgeView;

public class ChildAgeAdapter extends ItemAddAnimAdapter {

    private final SearchRoomModel model;

    public ChildAgeAdapter(Context context, SearchRoomModel model) {
        super(context, R.layout.ser_roo_p_searchformroom_childage);
        this.model = model;
    }

    @Override
    public int getCount() {
        // A null model yields an empty list rather than a crash.
        return model != null ? model.getNumberOfChildren() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a child whose age has not been chosen.
        return model.getAgeOfChild(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void fillView(int position, View view) {
        ChildAgeView viewObject = (ChildAgeView) view.getTag();
        // The holder is created only for a row that has none yet, and stored in its tag.
        if (viewObject == null) {
            viewObject = new ChildAgeView(view);
            view.setTag(viewObject);
        }
        ChildAgeViewHelper.setupItem(viewObject, model, position, getContext());
    }
}
