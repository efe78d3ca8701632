package attach.ui.nextBestAction

import events.Event

/**
 * Carries no data: the Refresh topic alone is the signal.
 */
class RefreshEvent : Event<RefreshTopic.Refresh, Unit> {
    override val payload = Unit

    override val topic = RefreshTopic.Refresh
}
