package providers

/**
 * The client description used when the program gives none.
 */
class DefaultClientInfoProvider : ClientInfoProvider
