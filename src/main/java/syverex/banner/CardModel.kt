package syverex.banner

/**
 * Takes the function invocations that a banner's actions ask for.
 */
interface CardModel<T> {
    fun performFunctionInvocation(data: T)
}
