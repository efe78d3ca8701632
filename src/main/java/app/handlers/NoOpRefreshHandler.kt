package app.handlers

import app.refresh.RefreshHandler

/** A refresh handler that does nothing. */
object NoOpRefreshHandler : RefreshHandler {
    override fun invoke() {}
}
