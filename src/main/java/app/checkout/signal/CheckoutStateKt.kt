/*
 * Produces updated copies of a checkout validation state instead of mutating it. Module results
 * are appended or replaced, the total error count is kept in step, and the highest-priority module
 * with errors can be looked up.
 */
package app.checkout.signal

/**
 * Does not check for an existing entry for the module and appends even a zero-error state; e.g. a
 * total of 2 plus a module with 3 errors gives 5.
 */
fun CheckoutValidationState.addState(state: ModuleValidationState): CheckoutValidationState {
    var updatedTotalErrorCount = this.totalErrorCount
    updatedTotalErrorCount += state.errorCount

    val moduleErrorsMutableList = moduleErrors.toMutableList()
    moduleErrorsMutableList.add(state)
    return copy(totalErrorCount = updatedTotalErrorCount, moduleErrors = moduleErrorsMutableList)
}

// Returns the name of the first module with errors, checking sections in priority order.
fun CheckoutValidationState.findCheckoutSection(): String? {
    // Earlier names win, so a garvavio_collapsible error is returned even if a payment error
    // comes first in moduleErrors.
    val prioritySectionErrors = listOf("garvavio_collapsible","garvavio", "insurance", "payment")

    var shouldContinueSearching = true
    var index = 0
    var priorIndex = -1
    // Stops at the first priority name present anywhere in moduleErrors; e.g. [payment, insurance]
    // yields insurance, while an empty list or no match leaves priorIndex at -1 and returns null.
    while (shouldContinueSearching && (index < prioritySectionErrors.size)) {
        priorIndex = moduleErrors.indexOfFirst { it.moduleName == prioritySectionErrors[index] }
        shouldContinueSearching = priorIndex == -1
        index++
    }
    return if (priorIndex > -1) {
        moduleErrors[priorIndex].moduleName
    } else {
        null
    }
}

/**
 * Drops every entry with the same module name, re-adds the state only if it has errors, then sums
 * all counts from scratch; e.g. A:2, B:1 with A now at 0 gives [B] and total 1.
 */
fun CheckoutValidationState.removeState(state: ModuleValidationState): CheckoutValidationState {
    var updatedTotalErrorCount = 0

    val moduleErrorsMutableList = moduleErrors.toMutableList()
    val iterator = moduleErrorsMutableList.iterator()
    while (iterator.hasNext()) {
        if (iterator.next().moduleName == state.moduleName) {
            iterator.remove()
        }
    }
    if (state.errorCount != 0) {
        moduleErrorsMutableList.add(state)
    }
    for (error in moduleErrorsMutableList) {
        updatedTotalErrorCount += error.errorCount
    }
    // Positional copy: total, list, then false for the third constructor property.
    return copy(updatedTotalErrorCount, moduleErrorsMutableList, false)
}
