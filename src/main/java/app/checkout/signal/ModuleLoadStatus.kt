/*
 * Models the stages a checkout module goes through (loading, validation and update), with one
 * sealed case for each. Every case reports whether the module has a validation step. LoadInitiated
 * and LoadFailure always report false, and the other cases take the value from the caller. The
 * validation update and failure cases can also carry a nullable error count.
 */
package app.checkout.signal

sealed class ModuleLoadStatus(open val moduleHasValidationStep: Boolean) {
	data object LoadInitiated: ModuleLoadStatus(false)

	data class LoadSuccess(override val moduleHasValidationStep: Boolean): ModuleLoadStatus(moduleHasValidationStep)

	data class LoadFailure(val type: ErrorType): ModuleLoadStatus(false)

	data class ValidationInitiated(override val moduleHasValidationStep: Boolean) : ModuleLoadStatus(moduleHasValidationStep)

	data class ValidationStateUpdate(val errorCount: Int?, override val moduleHasValidationStep: Boolean) : ModuleLoadStatus(moduleHasValidationStep)

	data class ValidationSuccess(override val moduleHasValidationStep: Boolean) : ModuleLoadStatus(moduleHasValidationStep)

	data class ValidationFailure(val errorCount: Int?, override val moduleHasValidationStep: Boolean) : ModuleLoadStatus(moduleHasValidationStep)

	data class UpdateSuccess(override val moduleHasValidationStep: Boolean) : ModuleLoadStatus(moduleHasValidationStep)

	/**
	 * Carries an optional message, cause and extra detail about the failed update.
	 */
	data class UpdateFailed(
		val errorMessage: String?,
		val throwable: Throwable?,
		val additionalInformation: Any?,
		override val moduleHasValidationStep: Boolean
	) : ModuleLoadStatus(moduleHasValidationStep)
}
