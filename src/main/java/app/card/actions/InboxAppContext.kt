package app.card.actions

import analytics.InboxAnalytics
import app.cards.ErrorModel
import app.content.ContextInput2
import viewmodel.InboxViewModelFactory

/**
 * What the inbox host hands its screens: the context input of their queries, whether they are
 * drawn in the experience containers, the error shown when a screen can't load, the factory of the
 * screens' view models and the inbox's analytics.
 */
interface InboxAppContext {
    fun contextInput(): ContextInput2

    val isContainers: Boolean

    val errorModel: ErrorModel

    val viewModelFactory: InboxViewModelFactory

    val analytics: InboxAnalytics
}
