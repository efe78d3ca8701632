/*
 * Suspends while calling p() on the held stage, its only step.
 */
package bottomsheet

import androidx.compose.material.h6_2

internal class ShowSheetEffect(
    private val stage: h6_2
) {

    suspend fun run() {
        stage.p()
    }
}
