package providers

/**
 * The client's own description (app name and version) that the shared UI sends with its calls.
 */
interface ClientInfoProvider {
    /** The site the agent chat and the conversation service are reached at. */
    val pointOfSaleUrl: String
}
