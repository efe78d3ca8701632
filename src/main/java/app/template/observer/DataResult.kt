package app.template.observer

/**
 * What a container shows: nothing yet ([Idle]), its components while they settle ([Pending]), or
 * its page ([Success]).
 */
sealed class DataResult {
    class Idle : DataResult()

    class Pending : DataResult()

    class Success : DataResult()

    /** The result that follows this one: [state]. */
    fun withState(state: DataResult): DataResult = state
}
