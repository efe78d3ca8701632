package com.ixrezo.talravik.common.action

import actions.State

/**
 * Turns the action that a talravik screen's shared UI module hands over into the [TalraVikAction]
 * that the screen's host performs, with the analytics to send for it.
 */
interface TalraVikActionFactory {
    fun createAction(action: State): TalraVikAction
}
