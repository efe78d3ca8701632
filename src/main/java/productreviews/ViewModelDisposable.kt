/*
 * Forwards Compose effect disposal to the view model's dispose method.
 */
package productreviews

import androidx.compose.runtime.DisposableEffectResult

class ViewModelDisposable(
    private val handle: ProductReviewsViewModel
) : DisposableEffectResult
{
    override fun dispose() {
        handle.dispose()
    }
}
