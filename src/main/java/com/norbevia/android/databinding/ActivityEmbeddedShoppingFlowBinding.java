/*
 * Exposes the shopping flow's app bar and toolbar, and shows or hides the toolbar through a single
 * flag.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;

/**
 * Binding of layout/activity_embedded_shopping_flow: the shopping flow's app bar and toolbar, shown
 * while toolbarVisible is set.
 */
public class ActivityEmbeddedShoppingFlowBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayoutShopping;
    public final Toolbar toolbarShopping;

    /**
     * False until the first setter call. The toolbar keeps the layout's own visibility until then,
     * so the flag and the view may differ before that call.
     */
    private boolean toolbarVisible;

    protected ActivityEmbeddedShoppingFlowBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        appBarLayoutShopping = root.findViewById(R.id.app_bar_layout_shopping);
        toolbarShopping = root.findViewById(R.id.toolbar_shopping);
    }

    public static ActivityEmbeddedShoppingFlowBinding bind(View root) {
        return new ActivityEmbeddedShoppingFlowBinding(root);
    }

    /**
     * Only the toolbar is shown or hidden; the app bar around it keeps its visibility. True gives
     * VISIBLE and false gives GONE, so a hidden toolbar takes no space.
     */
    public void setToolbarVisible(boolean toolbarVisible) {
        this.toolbarVisible = toolbarVisible;
        toolbarShopping.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the last value set, not the view's current visibility.
     */
    public boolean getToolbarVisible() {
        return toolbarVisible;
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
