/*
 * Ignores its argument and always returns null, for callers that expect a nullable result.
 */
package publicprofile

object NullInvoker : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
