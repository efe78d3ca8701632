package trips.template.scope

/**
 * Represents a scope in the Compose UI framework that is provided downstream.
 *
 * @param Scope The type of the scope to be provided.
 * @property scope The actual scope instance provided downstream.
 *
 * Example usage:
 * ```
 * val boxScopeInstance = TripsTemplateComposeScope(myBoxScope)
 * val columnScopeInstance = TripsTemplateComposeScope(myColumnScope)
 * ```
 */
data class TripsTemplateComposeScope<Scope>(val scope: Scope)
