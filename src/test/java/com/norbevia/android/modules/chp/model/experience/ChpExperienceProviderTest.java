/*
 * Checks which ChpExperience the provider picks. Phones are given a fixed clock through phoneAt,
 * and the same clock feeds both the provider and its SpecialMoments. Tablets need no clock, and a
 * builder given no device type must refuse to build.
 */
package com.norbevia.android.modules.chp.model.experience;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.common.model.common.time.CurrentTimeProvider;
import com.norbevia.android.common.model.common.time.SpecialMoments;

import org.junit.Test;

import java.util.Calendar;

/** A phone gets the late-night check-in variant of its local time; a tablet always the photo reel. */
public class ChpExperienceProviderTest {

    /**
     * The clock returns a clone on every call, so nothing the provider does to a Calendar it
     * receives can shift the fixed time used by later calls.
     */
    private static ChpExperienceProvider phoneAt(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        // The date stays fixed and seconds and milliseconds are zeroed, so only the hour and
        // minute vary between calls.
        now.set(2024, Calendar.MAY, 10, hour, minute, 0);
        now.set(Calendar.MILLISECOND, 0);
        CurrentTimeProvider clock = () -> (Calendar) now.clone();
        ChpExperienceProvider provider = new ChpExperienceProvider.Builder().setDeviceType(false).build();
        provider.setTimeProvider(clock);
        provider.setSpecialMoments(new SpecialMoments(clock));
        return provider;
    }

    @Test
    public void phoneExperienceFollowsTheTimeOfDay() {
        // 05:00 counts as daytime, 23:00 as night before midnight, and 02:00 as night after
        // midnight.
        assertEquals(ChpExperience.LATE_NIGHT_CHECKIN_DAYTIME, phoneAt(5, 0).getExperience());
        assertEquals(ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT, phoneAt(23, 0).getExperience());
        assertEquals(ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT, phoneAt(2, 0).getExperience());
    }

    @Test
    public void tabletAlwaysGetsThePhotoReel() {
        assertEquals(ChpExperience.PHOTO_REEL, new ChpExperienceProvider.Builder().setDeviceType(true).build().getExperience());
    }

    /**
     * Building without setDeviceType throws IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void buildWithoutDeviceTypeFails() {
        new ChpExperienceProvider.Builder().build();
    }
}
