package actions

/**
 * An action published under a topic: [topicKey] names the topic, [topic] is the value that the
 * action carries.
 */
abstract class TopicAction<T>(val topicKey: String) {
    abstract val topic: T
}
