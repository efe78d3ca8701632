/*
 * Holds video analytics state; Video.type always reads as "video".
 */
package ixvelor.analytics

internal sealed class VideoState {
    data class Video(
        val videoExpanded: Boolean? = null,
        val videoType: VideoType? = null
    ) : VideoState() {
        val type: String
            get() = "video"
    }
}
