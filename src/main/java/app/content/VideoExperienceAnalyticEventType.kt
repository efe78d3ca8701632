/*
 * Holds one InterfaceType named VideoExperienceAnalyticEvent, built once with no extra settings at
 * companion load, and the getter returns it.
 */
package app.content

import com.apollographql.apollo3.api.InterfaceType

class VideoExperienceAnalyticEventType {
    companion object {
        private val videoExperienceAnalyticEventType: InterfaceType =
            InterfaceType.Builder("VideoExperienceAnalyticEvent").build()

        fun getVideoExperienceAnalyticEventType(): InterfaceType =
            videoExperienceAnalyticEventType
    }
}
