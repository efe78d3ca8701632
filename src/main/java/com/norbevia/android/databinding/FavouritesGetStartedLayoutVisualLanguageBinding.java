/*
 * Wraps the get-started card's root and only stores the card's view model for callers to read
 * back. It looks up no child views and pushes no values onto the layout. The card's visibility is
 * set from outside, by the favourites screen binding through getRoot. Nothing is observed, so the
 * binding hooks are empty and no bindings are ever pending.
 */
package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.presentation.favourites.viewmodel.FavouritesGetStartedCardViewModel;

/**
 * Binding of layout/favourites_get_started_layout_visual_language: the favourites screen's
 * get-started card.
 */
public class FavouritesGetStartedLayoutVisualLanguageBinding extends ViewDataBinding {

    private FavouritesGetStartedCardViewModel viewModel;

    protected FavouritesGetStartedLayoutVisualLanguageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    public static FavouritesGetStartedLayoutVisualLanguageBinding bind(View root) {
        return new FavouritesGetStartedLayoutVisualLanguageBinding(root);
    }

    public void setViewModel(FavouritesGetStartedCardViewModel viewModel) {
        // Stored only; nothing on screen changes when this is set.
        this.viewModel = viewModel;
    }

    public FavouritesGetStartedCardViewModel getViewModel() {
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
