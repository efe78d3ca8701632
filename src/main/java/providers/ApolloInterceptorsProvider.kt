package providers

/**
 * Hands the shared UI extra interceptors for its GraphQL client.
 */
interface ApolloInterceptorsProvider
