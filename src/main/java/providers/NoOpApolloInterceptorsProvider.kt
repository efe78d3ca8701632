package providers

/**
 * No extra interceptors.
 */
class NoOpApolloInterceptorsProvider : ApolloInterceptorsProvider
