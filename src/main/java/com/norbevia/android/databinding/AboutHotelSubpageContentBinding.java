/*
 * Binds the map section's location text to the map presenter's observable location. It reuses the
 * attach-aware follow helper of the about-hotel activity binding, so the text updates the same way
 * as the name and rating.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.subpage.base.map.MapPresenter;

/**
 * Binding of layout/about_hotel_subpage_content, the about-hotel subpage's map section: where the
 * hotel lies.
 */
public class AboutHotelSubpageContentBinding extends ViewDataBinding {

    public final TextView location;

    protected AboutHotelSubpageContentBinding(View root) {
        super(null, root, 0);
        location = root.findViewById(R.id.aboutHotelLocation);
    }

    public static AboutHotelSubpageContentBinding bind(View root) {
        return new AboutHotelSubpageContentBinding(root);
    }

    /**
     * The text shows the presenter's current location at once. It then changes whenever that field
     * changes while the view is attached.
     */
    public void setViewModel(MapPresenter mapPresenter) {
        AboutHotelSubpageActivityBinding.follow(mapPresenter.getLocation(), location);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
