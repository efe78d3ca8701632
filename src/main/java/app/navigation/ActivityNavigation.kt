package app.navigation

// Navigation is a Singleton
object ActivityNavigation {
    /**
     * Returns a fixed label and reads no state, so every call gives the same string.
     */
    fun describe(): String = "SINGLETON (Activity-based navigation)"
}
