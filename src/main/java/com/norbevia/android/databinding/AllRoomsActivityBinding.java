/*
 * Binds the all-rooms screen. The constructor finds the toolbar and the scroll view and wraps the
 * content view in a nested AllRoomsContentBinding. setViewModel observes the view model's rooms,
 * so each new list redraws the content's rows. Room taps are handled by the nested binding through
 * its own presenter.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.R;
import com.norbevia.android.features.pdp.main.rooms.viewmodel.AllRoomsViewModel;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;

/**
 * Binding of layout/all_rooms_activity: the toolbar, the scrolling page with its rooms (the
 * content, kept in step with the view model's rooms) and the call to action.
 */
public class AllRoomsActivityBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final NotifyingScrollView scrollView;
    public final AllRoomsContentBinding content;

    protected AllRoomsActivityBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        scrollView = root.findViewById(R.id.allRoomsScrollView);
        // The nested binding wraps the allRoomsContent view, so that id must exist in this layout.
        content = AllRoomsContentBinding.bind(root.findViewById(R.id.allRoomsContent));
    }

    public static AllRoomsActivityBinding bind(View root) {
        return new AllRoomsActivityBinding(root);
    }

    public void setViewModel(AllRoomsViewModel viewModel) {
        // The root context must be a LifecycleOwner; each rooms list emitted is handed to
        // showRooms, which clears and redraws every row.
        viewModel.getRooms().observe((LifecycleOwner) getRoot().getContext(), content::showRooms);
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
