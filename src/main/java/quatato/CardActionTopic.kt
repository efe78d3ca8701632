/*
 * A topic action keyed by the given action id whose topic is always the CardAction singleton.
 */
package quatato

import actions.TopicAction

class CardActionTopic(
    actionId: String
) : TopicAction<CardActionBase.CardAction>(topicKey = actionId) {

    override val topic: CardActionBase.CardAction = CardActionBase.CardAction
}
