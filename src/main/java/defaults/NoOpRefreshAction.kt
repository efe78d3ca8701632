package defaults

import callbacks.RefreshAction

/** A refresh that does nothing, for the screens whose caller gives none. */
object NoOpRefreshAction : RefreshAction {
    override fun invoke() = Unit
}
