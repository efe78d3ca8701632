package com.norbevia.android.presentation.common.gallery.insets;

import android.view.View;

import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.Scheduler;

/**
 * Hands the height of the status bar above the gallery (the window's top inset) on, on the given
 * scheduler, so that the gallery's top bar can sit below it.
 */
public class GalleryWindowInsetsListener implements OnApplyWindowInsetsListener {

    private final Scheduler scheduler;
    private final Consumer<Integer> topInsetConsumer;

    public GalleryWindowInsetsListener(Scheduler scheduler, Consumer<Integer> topInsetConsumer) {
        this.scheduler = scheduler;
        this.topInsetConsumer = topInsetConsumer;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        scheduler.scheduleDirect(() -> topInsetConsumer.accept(top));
        return insets;
    }
}
