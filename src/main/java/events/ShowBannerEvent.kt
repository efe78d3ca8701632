package events

import app.signal.Signal
import fragments.BannerFragment

/** Asks the inbox to show [payload], the banner of its messages page (none when null). */
class ShowBannerEvent(override val payload: BannerFragment?) : Signal<String, BannerFragment?> {
    override val topic: String = "ShowBannerEvent"
}
