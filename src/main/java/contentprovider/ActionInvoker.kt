package contentprovider

/** Runs the action that a content component invokes with its [data]. */
interface ActionInvoker<T> {
    fun performFunctionInvocation(data: T)
}
