/*
 * Keeps the gallery images for the tablet gallery layout as a plain reference. No view is written,
 * setVariable accepts no id, and there are no pending bindings to run.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.ui.pdp.components.gallery.model.GalleryImages;

/**
 * Binding of layout/tablet_gallery_layout: it holds the gallery's pictures.
 */
public class TabletGalleryBinding extends ViewDataBinding {

    private GalleryImages viewModel;

    protected TabletGalleryBinding(View root) {
        super(null, root, 0);
        // Tags the root so the data binding library can map the view back to this binding.
        setRootTag(root);
    }

    public static TabletGalleryBinding bind(View root) {
        return new TabletGalleryBinding(root);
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
        // False for every id, so the images can be supplied only through setViewModel.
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
