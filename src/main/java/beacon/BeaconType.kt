package beacon

/** The kind of an ad beacon: sent when the ad is drawn, seen, or clicked. */
enum class BeaconType {
    RENDER,
    VIEW,
    CLICK,
}
