/*
 * Phone experience controller. It supplies its layout and, in applyExperience, stores the new
 * experience and sets the headline chosen from it. The headline is picked by three checks in turn:
 * whether the experience is a late-night check-in, whether it is nighttime, and whether it is the
 * before-midnight one.
 */
package com.norbevia.android.modules.chp.controller.standard;

import android.app.Activity;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.chp.controller.common.CHPExperienceController;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.modules.chp.model.experience.ChpExperienceProvider;

/**
 * The phone's home screen: its headline follows the late-night check-in experience of the hour
 * (day, night before midnight, night after midnight).
 */
public class CHPDefaultController extends CHPExperienceController {

    private final Activity activity;
    private ChpExperience experience;

    public CHPDefaultController(Activity activity, ChpExperience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chp_menu_p_layout;
    }

    @Override
    public void applyExperience(ChpExperience experience) {
        // The experience is stored before the headline is chosen, because getHeadline reads the
        // field, not the argument.
        this.experience = experience;
        ((TextView) findViewById(R.id.chp_menu_p_headline)).setText(activity.getString(getHeadline()));
    }

    private int getHeadline() {
        if (!ChpExperienceProvider.isLateNightCheckin(experience)) {
            return R.string.chp_p_headline_default;
        }
        if (!ChpExperienceProvider.isNighttime(experience)) {
            return R.string.chp_p_headline_daytime;
        }
        // Any nighttime late-night experience other than the before-midnight one gets the
        // after-midnight headline.
        return ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT.equals(experience)
                ? R.string.chp_p_headline_before_midnight : R.string.chp_p_headline_after_midnight;
    }
}
