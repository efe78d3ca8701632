/*
 * Holds one GraphQL error's message, source locations, non-standard attributes and extensions as
 * an immutable data class.
 */
package app.graphql

/**
 * Represents a GraphQL error response from the server.
 */
data class EGError(
    public val message: String,
		public val locations: List<ErrorLocation>,
		public val attributes: Map<String, Any?>,
		public val extensions: Map<String, Any?>,
) {
		/**
		 * Callers that have no extensions come through here and get an empty map in their place.
		 */
		@Deprecated("Use constructor with named map value extensions")
		public constructor(
				message: String,
				locations: List<ErrorLocation>,
				attributes: Map<String, Any?>,
		) : this(message = message, locations = locations, attributes = attributes, extensions = emptyMap(),)
}
