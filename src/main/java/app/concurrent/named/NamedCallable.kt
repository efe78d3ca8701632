package app.concurrent.named

import java.util.Locale
import java.util.concurrent.Callable

/**
 * Example: "Fetch Trip: 1.2" becomes "fetch_trip__1_2".
 */
class NamedCallable<V : Any?>(name: String, private val callable: Callable<V>) : Named, Callable<V> {

    /**
     * The name of this instance
     *
     * @return the instance name
     */
    override val name = name.replace(
        separatorRegex,
        "_"
    ).lowercase(Locale.US)

    /**
     * Any exception from the wrapped callable propagates unchanged.
     */
    override fun call(): V {
        return callable.call()
    }
}
