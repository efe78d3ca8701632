package com.norbevia.android.modules.chp.controller.common;

import android.view.View;
import android.view.Window;

import com.norbevia.android.modules.chp.model.experience.ChpExperience;

/**
 * Draws the home screen for one experience (the photo reel or the late-night check-in): its
 * layout, the experience's headline, and what runs while the screen is shown.
 */
public abstract class CHPExperienceController {

    private Window window;

    public abstract int getLayoutId();

    public abstract void applyExperience(ChpExperience experience);

    public void setWindow(Window window) {
        this.window = window;
    }

    protected View findViewById(int id) {
        return window.findViewById(id);
    }

    /** The screen is shown. */
    public void resume() {
    }

    /** The screen is hidden. */
    public void pause() {
    }
}
