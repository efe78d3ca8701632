package com.norbevia.android.common.model.common.time;

import java.util.Calendar;

/**
 * SpecialMoments clones whatever this returns before changing it.
 */
public interface CurrentTimeProvider {

    /**
     * @return <b>a copy</b> of the Calendar representing the current time.
     */
    Calendar getCurrentTime();

}
