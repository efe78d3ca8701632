package ixvelor.analytics

/**
 * Where on an ad a click landed (the video, its call-to-action button, its info button); its enum
 * name is what the click event reports as the action location.
 */
enum class VideoType {
    VIDEO,
    CTA,
    INFO,
}
