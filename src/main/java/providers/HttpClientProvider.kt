package providers

/**
 * Hands the shared UI the HTTP client its GraphQL calls go through.
 */
interface HttpClientProvider
