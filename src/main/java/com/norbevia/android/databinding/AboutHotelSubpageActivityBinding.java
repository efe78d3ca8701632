/*
 * Finds the header views and the nested map section binding once. It then keeps the hotel name and
 * star rating text in step with the view model's observable fields through follow, which the map
 * section binding also uses. Updates come from property callbacks registered only while a view is
 * attached, not from the data binding execute cycle, so the overridden binding hooks do nothing.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.subpage.abouthotel.viewmodel.AboutHotelViewModel;

/**
 * Binding of layout/about_hotel_subpage_activity: the toolbar, the hotel's name and star rating
 * (kept in step with the view model) and the map section.
 */
public class AboutHotelSubpageActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView hotelName;
    public final TextView starRating;
    public final AboutHotelSubpageContentBinding content;

    protected AboutHotelSubpageActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.pdp_toolbar_top);
        hotelName = root.findViewById(R.id.aboutHotelName);
        starRating = root.findViewById(R.id.aboutHotelStarRating);
        // The map section is a separate binding over the aboutHotelContent subtree. setViewModel
        // here does not reach it, so its location is bound through content.
        content = AboutHotelSubpageContentBinding.bind(root.findViewById(R.id.aboutHotelContent));
    }

    public static AboutHotelSubpageActivityBinding bind(View root) {
        return new AboutHotelSubpageActivityBinding(root);
    }

    public void setViewModel(AboutHotelViewModel viewModel) {
        follow(viewModel.getName(), hotelName);
        follow(viewModel.getStarRating(), starRating);
    }

    /**
     * Writes the current value at once, then subscribes only while the view is attached to a
     * window: the callback is added on attach and removed on detach. A detached view therefore
     * takes no updates, and the field does not keep it referenced through the callback.
     */
    static void follow(ObservableField<String> field, TextView view) {
        view.setText(field.get());
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(field.get());
            }
        };
        // The attach listener fires only on a later attach. A view that is already attached needs
        // its callback added here, while a detached one waits for the listener.
        if (view.isAttachedToWindow()) {
            field.addOnPropertyChangedCallback(callback);
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-reads the value on attach, since changes made while the view was detached
                // were not delivered.
                view.setText(field.get());
                field.addOnPropertyChangedCallback(callback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                field.removeOnPropertyChangedCallback(callback);
            }
        });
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
