package modulelevel

/** Whose message a module draws: the user's own (outgoing) or another party's (incoming). */
enum class ModuleLevelType {
    INCOMING,
    OUTGOING,
}
