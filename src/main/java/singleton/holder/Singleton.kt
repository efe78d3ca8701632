/*
 * getInstance returns the single Holder object, the same one on every call.
 */
package singleton.holder

object Singleton {

    object Holder

    private val holder: Holder = Holder

    fun getInstance(): Holder {
        return holder
    }
}
