package com.norbevia.android.modules.chp.menu.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norbevia.android.R;

/**
 * The home screen's views: the search field, the voice search button and the big box's container.
 */
public class CHPMenuWindowHolder {

    private final Window window;

    public CHPMenuWindowHolder(Window window) {
        this.window = window;
    }

    public View getSearchView() {
        return window.findViewById(R.id.chp_menu_p_search);
    }

    public View getVoiceSearchView() {
        return window.findViewById(R.id.chp_menu_p_voice_search);
    }

    public ViewGroup getBigBoxContainer() {
        return (ViewGroup) window.findViewById(R.id.chp_menu_p_big_box_container);
    }
}
