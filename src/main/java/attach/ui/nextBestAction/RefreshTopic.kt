/*
 * Topic type for refresh signals, with Refresh as its only subtype object.
 */
package attach.ui.nextBestAction

sealed class RefreshTopic {
    data object Refresh : RefreshTopic()
}
