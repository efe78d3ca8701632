package com.norbevia.android.presentation.favourites.viewmodel;

import androidx.databinding.Observable;

import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

import java.util.List;

/**
 * The favourites screen's view model: the saved hotels' rows and whether they are loading.
 */
public interface FavouritesViewModel extends Observable {

    boolean getLoading();

    List<SearchItemViewModel> getPropertyItemViewModels();

    void refresh();
}
