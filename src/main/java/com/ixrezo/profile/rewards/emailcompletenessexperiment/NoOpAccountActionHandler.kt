/*
 * Supplies an ActionHandler whose handle ignores every AncillaryRequest and returns Unit.
 */
package com.ixrezo.profile.rewards.emailcompletenessexperiment

import customerprofile.ActionHandler
import customerprofile.AncillaryRequest

class NoOpAccountActionHandler : ActionHandler {
    override fun handle(action: AncillaryRequest) = Unit
}
