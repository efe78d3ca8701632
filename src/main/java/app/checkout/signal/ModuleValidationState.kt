package app.checkout.signal

/**
 * Data class that represents the validation state of a specific module.
 *
 * @param errorCount The number of validation errors in this module
 * @param moduleName The name of the module this state represents
 */
data class ModuleValidationState(
    val errorCount: Int,
    val moduleName: String,
)
