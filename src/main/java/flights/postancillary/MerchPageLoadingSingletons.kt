/*
 * Holds two mutable composable lambdas that take a Throwable and emit no UI, since both ignore
 * their arguments.
 */
package flights.postancillary

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object MerchPageLoadingSingletons {
    @JvmField
    var errorContent: Function3<Throwable, Composer, Int, Unit> = composableLambdaInstance(
        -1531177969,
        false
    ) { _: Throwable, _: Composer, _: Int ->
    } as Function3<Throwable, Composer, Int, Unit>

    @JvmField
    var loadingCallErrorContent: Function3<Throwable, Composer, Int, Unit> = composableLambdaInstance(
        -1072296300,
        false
    ) { _: Throwable, _: Composer, _: Int ->
    } as Function3<Throwable, Composer, Int, Unit>

    /**
     * Returns only errorContent, and a reassignment of that field is seen by later callers.
     */
    fun getErrorContent(): Function3<Throwable, Composer, Int, Unit> {
        return errorContent
    }
}
