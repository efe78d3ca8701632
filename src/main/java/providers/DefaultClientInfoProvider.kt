package providers

/**
 * The client description used when the program gives none.
 */
class DefaultClientInfoProvider : ClientInfoProvider {
    // The program's server setting (the start server when run here).
    override val pointOfSaleUrl: String = System.getProperty("norbevia.server.url", "http://127.0.0.1:8765")
}
