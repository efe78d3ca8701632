/*
 * Photo reel experience controller. It supplies its own layout, sets the default headline, and
 * runs the reel's flipping only between resume and pause. Views are looked up through the window,
 * so setWindow must be called and this layout shown before applyExperience, resume or pause.
 */
package com.norbevia.android.modules.chp.controller.photoreel;

import android.content.Context;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norbevia.android.R;
import com.norbevia.android.modules.chp.controller.common.CHPExperienceController;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;

/**
 * The tablet's home screen: a reel of photos behind the search, turning while the screen is shown.
 */
public class CHPPhotoReelController extends CHPExperienceController {

    private final Context context;

    public CHPPhotoReelController(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chp_menu_p_photo_reel_layout;
    }

    /**
     * The experience passed in is not read; the headline is always the default one.
     */
    @Override
    public void applyExperience(ChpExperience experience) {
        ((TextView) findViewById(R.id.chp_menu_p_headline)).setText(context.getString(R.string.chp_p_headline_default));
    }

    @Override
    public void resume() {
        getReel().startFlipping();
    }

    @Override
    public void pause() {
        getReel().stopFlipping();
    }

    /**
     * The reel is looked up afresh on every call rather than kept.
     */
    public ViewFlipper getReel() {
        return (ViewFlipper) findViewById(R.id.chp_menu_p_photo_reel);
    }
}
