package com.norbevia.android.ui.favourites.router;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.R;
import com.norbevia.android.presentation.favourites.view.FavouritesActivity;

/**
 * Acts on the favourites screen for its view models: its lifecycle, the undo message and the
 * loading overlay (which the screen's binding hides once loading ends).
 */
public class FavouritesRouter implements LifecycleOwner {

    private final FavouritesActivity screen;

    public FavouritesRouter(FavouritesActivity screen) {
        this.screen = screen;
    }

    @Override
    public Lifecycle getLifecycle() {
        return screen.getLifecycle();
    }

    public void showUndoSnackbar(Runnable undo, Runnable dismiss) {
        screen.showUndoSnackbar(undo, dismiss);
    }

    public void showLoadingOverlay() {
        View overlay = screen.findViewById(R.id.favourites_loading_overlay);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }
}
