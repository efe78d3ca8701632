/*
 * Signal with a Unit payload, published on the RefreshTopic.Refresh topic.
 */
package attach.ui.nextBestAction

import app.signal.Signal

class RefreshEvent : Signal<RefreshTopic.Refresh, Unit> {
    override val payload = Unit

    override val topic = RefreshTopic.Refresh
}
