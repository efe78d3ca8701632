/*
 * Lets callers run the held stage's suspending a().g() chain by invoking the instance directly.
 */
package bottomsheet

import androidx.compose.material.v0_2

internal class DismissSheetAction(
    private val stage: v0_2
) {

    suspend operator fun invoke() {
        stage.a().g()
    }
}
