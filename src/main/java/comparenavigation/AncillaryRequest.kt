package comparenavigation

/**
 * The compare agent's entry context: it opens the links that the conversation asks for, in the
 * host screen (the search results hand it to their own link handling).
 */
interface AncillaryRequest {
    fun navigate(url: String)
}
