/*
 * Binds a gallery top bar whose setters act on the views at once instead of scheduling a rebind.
 * For that reason executeBindings, hasPendingBindings and invalidateAll have nothing to do. The
 * view model is only stored for getViewModel, and no view reads it here.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

/**
 * Binding of layout/gallery_layout: the top bar (close button and page number) sits below the
 * status bar (the top inset) and is hidden while the picture is zoomed.
 */
public class GalleryBinding extends ViewDataBinding {

    public final View galleryTopBar;

    private Boolean isZoomed;
    private GalleryImages viewModel;

    protected GalleryBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        galleryTopBar = root.findViewById(R.id.gallery_top_bar);
    }

    public static GalleryBinding bind(View root) {
        return new GalleryBinding(root);
    }

    /**
     * Only Boolean.TRUE hides the bar; false and null both show it.
     */
    public void setIsZoomed(Boolean isZoomed) {
        this.isZoomed = isZoomed;
        galleryTopBar.setVisibility(Boolean.TRUE.equals(isZoomed) ? View.GONE : View.VISIBLE);
    }

    public Boolean getIsZoomed() {
        return isZoomed;
    }

    /**
     * Only the top padding is replaced, and the other three sides are kept. topInset is unboxed to
     * int, so it must not be null.
     */
    public void setTopInset(Integer topInset) {
        galleryTopBar.setPadding(galleryTopBar.getPaddingLeft(), topInset, galleryTopBar.getPaddingRight(),
                galleryTopBar.getPaddingBottom());
    }

    public void setViewModel(GalleryImages viewModel) {
        this.viewModel = viewModel;
    }

    public GalleryImages getViewModel() {
        return viewModel;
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
