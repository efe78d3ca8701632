/*
 * Suspends while calling a().g() on the held stage, the same call DismissSheetAction makes.
 */
package bottomsheet

import androidx.compose.material.v0_2

internal class DismissSheetEffect(
    private val stage: v0_2
) {

    suspend fun run() {
        stage.a().g()
    }
}
