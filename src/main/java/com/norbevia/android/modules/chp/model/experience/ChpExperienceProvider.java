/*
 * Chooses which experience to show. Tablets get PHOTO_REEL; other devices get one of three
 * late-night check-in variants, chosen by comparing the current time with SpecialMoments' today 5
 * AM, today 11 PM and tomorrow midnight. Instances come only from Builder. Builder requires the
 * device type and, when no time provider is set yet, installs CurrentTimeProviderImpl plus a
 * SpecialMoments built on that same provider. Static helpers classify an experience as late-night
 * or nighttime.
 */
package com.norbevia.android.modules.chp.model.experience;

import com.norbevia.android.common.model.common.time.CurrentTimeProvider;
import com.norbevia.android.common.model.common.time.CurrentTimeProviderImpl;
import com.norbevia.android.common.model.common.time.SpecialMoments;

import java.util.Calendar;

public final class ChpExperienceProvider {

    private boolean isTablet;
    private SpecialMoments specialMoments;
    private CurrentTimeProvider timeProvider;

    private ChpExperienceProvider(){

    }

    public ChpExperience getExperience(){
        // The tablet check comes first, so on tablets the clock and specialMoments are never read.
        return isNotTablet() ? determineExperience() : ChpExperience.PHOTO_REEL;
    }

    /**
     * equals is called on the constants, so a null argument returns false, and PHOTO_REEL also
     * returns false.
     */
    public static boolean isLateNightCheckin(ChpExperience experience){
        return ChpExperience.LATE_NIGHT_CHECKIN_DAYTIME.equals(experience)
        || ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT.equals(experience)
        || ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT.equals(experience);
    }

    /**
     * True for the two nighttime variants only; LATE_NIGHT_CHECKIN_DAYTIME gives false.
     */
    public static boolean isNighttime(ChpExperience experience){
        return ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT.equals(experience) ||
                ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT.equals(experience);
    }

    /**
     * Trace: 14:00 lies in [5 AM, 11 PM) and gives DAYTIME; 23:30 lies in [11 PM, tomorrow
     * midnight) and gives BEFORE_MIDNIGHT; 02:00 or 04:59 matches neither and falls through to
     * AFTER_MIDNIGHT. Needs both timeProvider and specialMoments set, which build ensures.
     */
    protected ChpExperience determineExperience() {
        Calendar currentTime = timeProvider.getCurrentTime();
        return isDaytime(currentTime) ? ChpExperience.LATE_NIGHT_CHECKIN_DAYTIME :
               isBeforeMidnight(currentTime) ? ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_BEFORE_MIDNIGHT :
               ChpExperience.LATE_NIGHT_CHECKIN_NIGHTTIME_AFTER_MIDNIGHT;
    }

    protected void setTimeProvider(CurrentTimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    protected void setSpecialMoments(SpecialMoments specialMoments) {
        this.specialMoments = specialMoments;
    }

    protected void setTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    protected CurrentTimeProvider getTimeProvider() {
        return timeProvider;
    }

    private boolean isNotTablet() {
        return !isTablet;
    }

    private boolean isDaytime(Calendar calendar) {
        // Calendar.compareTo returns exactly -1 when this instant is earlier, so the range is
        // half-open: exactly 5 AM counts as daytime, exactly 11 PM does not.
        return calendar.compareTo(specialMoments.getToday5AM()) >= 0
                && calendar.compareTo(specialMoments.getToday11PM()) == -1;
    }

    private boolean isBeforeMidnight(Calendar calendar) {
        // Half-open range [today 11 PM, tomorrow midnight): 11 PM itself is before midnight, and
        // tomorrow's midnight is not.
        return calendar.compareTo(specialMoments.getToday11PM()) >= 0
                && calendar.compareTo(specialMoments.getTomorrowMidnight()) == -1;
    }

    public static class Builder{

        private ChpExperienceProvider provider = new ChpExperienceProvider();

        /**
         * Needed because isTablet's default false cannot tell a phone apart from a device type
         * that was never set.
         */
        private boolean deviceTypeIsSetUp = false;
        public Builder setDeviceType(boolean isTablet){
            this.provider.setTablet(isTablet);
            deviceTypeIsSetUp = true;
            return this;
        }

        /**
         * Returns the one provider this Builder holds, so repeated build calls hand out the same
         * instance, and a later setDeviceType changes it too.
         */
        public ChpExperienceProvider build() {
            if(!deviceTypeIsSetUp){
                // Fails fast instead of silently treating an unset device as a phone.
                throw new IllegalStateException("Device tipe is not set up!");
            }
            // On a second build the provider already has a time provider, so the existing clock
            // and SpecialMoments are kept.
            if(this.provider.getTimeProvider() == null){
                this.provider.setTimeProvider(new CurrentTimeProviderImpl());
                // SpecialMoments gets the provider's own time provider, so the moments and the
                // current time come from one clock.
                this.provider.setSpecialMoments(new SpecialMoments(this.provider.getTimeProvider()));
            }
            return this.provider;
        }
    }
}
