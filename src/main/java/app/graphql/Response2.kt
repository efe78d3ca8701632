package app.graphql

/**
 * Represents a GraphQL response that can be either:
 * - Loading: operation in progress
 * - Success: operation completed successfully with data
 * - Error: operation failed with an error
 *
 * Supports partial success responses (data + errors).
 */
public sealed class Response2<out T : Any?>(
		public open val data: T?,
		public open val inputParams: Map<String, Any?>,
		public open val extensions: Map<String, Any?>,
) {
		/**
		 * Loading state - operation in progress
		 */
		public data class Loading<out T : Any?>(
				override val data: T?,
				override val inputParams: Map<String, Any?> = emptyMap(),
		) : Response2<T>(data, inputParams, emptyMap<String, Any?>(),)

		/**
		 * Success response with data and optional non-fatal errors (partial success).
		 *
		 * @param cached Whether the cached response was used
		 * @param partialSuccessErrors Non-fatal errors returned alongside valid data.
		 */
		public data class Success<out T : Any?>(
				override val data: T,
				val cached: kotlin.Boolean = false,
				val partialSuccessErrors: List<EGError>? = null,
				override val inputParams: Map<String, Any?> = emptyMap(),
				override val extensions: Map<String, Any?> = emptyMap<String, Any?>(),
		) : Response2<T>(data, inputParams, extensions,) {
				/**
				 * Kept for calls made without extensions. The other arguments and their defaults
				 * match the primary constructor, and extensions is always an empty map, so code
				 * that reads Success.extensions gets an empty map rather than null.
				 */
				@Deprecated("Use constructor with named map values extensions parameter")
				public constructor(
						data: T,
						cached: kotlin.Boolean = false,
						partialSuccessErrors: List<EGError>? = null,
						inputParams: Map<String, Any?> = emptyMap(),
				) : this(
						data = data,
						cached = cached,
						partialSuccessErrors = partialSuccessErrors,
						inputParams = inputParams,
						extensions = emptyMap<String, Any?>(),
				)
		}

		/**
		 * Error response when operation fails
		 */
		public data class Error<out T : Any?>(
				override val data: T?,
				val throwable: Throwable,
				val errors: List<EGError>? = null,
				override val inputParams: Map<String, Any?> = emptyMap(),
				override val extensions: Map<String, Any?> = emptyMap<String, Any?>(),
		) : Response2<T>(data, inputParams, extensions,) {
				/**
				 * Deprecated path for callers without extensions. throwable stays required because
				 * it has no default, and extensions is always set to an empty map, matching how
				 * Loading fixes it.
				 */
				@Deprecated("Use constructor with named map values extensions parameter")
				public constructor(
						data: T,
						throwable: Throwable,
						errors: List<EGError>? = null,
						inputParams: Map<String, Any?> = emptyMap(),
				) : this(
						data = data,
						throwable = throwable,
						errors = errors,
						inputParams = inputParams,
						extensions = emptyMap<String, Any?>(),
				)
		}

		/** The names most callers give these states. */
		public typealias LoadingResponse<T> = Loading<T>
		public typealias SuccessResponse<T> = Success<T>
		public typealias ErrorResponse<T> = Error<T>
}
