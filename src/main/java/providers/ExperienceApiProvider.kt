package providers

/**
 * Hands the shared UI the experience API (the GraphQL server) it talks to.
 */
interface ExperienceApiProvider {
    /** The address of the GraphQL endpoint. */
    fun serverUrl(): String
}
