/*
 * The four CHP experiences: a photo reel and three time-of-day variants.
 */
package com.norbevia.android.modules.chp.model.experience;

public enum ChpExperience {
    PHOTO_REEL, LATE_NIGHT_CHECKIN_DAYTIME, LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT, LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT;
}
