/*
 * Holds two shared composable lambdas that take a Throwable, Composer and Int, ignore all three
 * and draw nothing, cast to plain Function3 values.
 */
package checkout.okcc

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Both fields are var, so reassigning one changes the error content for every reader of this
 * object.
 */
object ComposableSingletons {
    // Error content that renders nothing for the given failure
    @Suppress("UNCHECKED_CAST")
    var errorContentA: Function3<Throwable, Composer, Int, Unit> =
        composableLambdaInstance(-1146267787, false) { _: Throwable, _: Composer, _: Int -> }
            as Function3<Throwable, Composer, Int, Unit>

    /**
     * Same empty body as errorContentA, under its own lambda key.
     */
    @Suppress("UNCHECKED_CAST")
    var errorContentB: Function3<Throwable, Composer, Int, Unit> =
        composableLambdaInstance(-432112198, false) { _: Throwable, _: Composer, _: Int -> }
            as Function3<Throwable, Composer, Int, Unit>
}
