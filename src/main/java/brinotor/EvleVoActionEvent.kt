/*
 * Wraps an action id as a signal event on a fixed topic.
 */
package brinotor

import signalevents.BaseActionEvent

class EvleVoActionEvent(actionId: String) : BaseActionEvent<String>(actionId) {
  override val topic: String = "SHOPPING_BANNER_ACTION"
}
