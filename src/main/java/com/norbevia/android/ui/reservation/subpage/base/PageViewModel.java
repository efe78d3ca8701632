package com.norbevia.android.ui.reservation.subpage.base;

import java.util.List;

import io.reactivex.Observable;

/**
 * What a reservation subpage shows: its title and its lines, loaded when the page subscribes.
 */
public interface PageViewModel {

    /**
     * The page's title, a string resource.
     */
    int getTitle();

    /**
     * The page's lines, one per row; the call runs when subscribed.
     */
    Observable<List<String>> getContent();
}
