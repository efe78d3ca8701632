package assisted

/**
 * The parameters that a module or view model is created with (assisted injection); each module
 * exposes its own as `assistedParams`.
 */
interface AssistedParams
