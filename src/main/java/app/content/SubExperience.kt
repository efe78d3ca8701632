package app.content

/** A channel of the communication preferences, each with its own category form. */
enum class SubExperience {
    EMAIL,
    SMS,
    PUSH,
}
