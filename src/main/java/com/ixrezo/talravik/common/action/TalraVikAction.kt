package com.ixrezo.talravik.common.action

/**
 * What a talravik screen asks its host to do after a tap, with the analytics to send for it.
 */
sealed class TalraVikAction {
    abstract val analytics: List<TalraVikAnalytics>?

    /** Closes the talravik flow. */
    data class CloseAction(override val analytics: List<TalraVikAnalytics>?) : TalraVikAction()
}
