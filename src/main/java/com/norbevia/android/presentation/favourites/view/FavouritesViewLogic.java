package com.norbevia.android.presentation.favourites.view;

import android.view.View;

import com.norbevia.android.presentation.favourites.viewmodel.FavouritesViewModel;

/**
 * What the favourites layout shows for its view model's state.
 */
public class FavouritesViewLogic {

    public int loadingOverlayVisibility(FavouritesViewModel viewModel) {
        return viewModel.getLoading() ? View.VISIBLE : View.GONE;
    }

    /**
     * The get-started card shows once the favourites are loaded and there are none.
     */
    public int getStartedCardVisibility(FavouritesViewModel viewModel) {
        return !viewModel.getLoading() && viewModel.getPropertyItemViewModels().isEmpty() ? View.VISIBLE : View.GONE;
    }
}
