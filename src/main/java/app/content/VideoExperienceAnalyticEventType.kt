package app.content

import pc.n0_2

class VideoExperienceAnalyticEventType {
    companion object {
        private val videoExperienceAnalyticEventType: n0_2 =
            n0_2.a_2("VideoExperienceAnalyticEvent").a()

        /**
         * Returns the single value stored when the companion was first used.
         */
        fun getVideoExperienceAnalyticEventType(): n0_2 =
            videoExperienceAnalyticEventType
    }
}
