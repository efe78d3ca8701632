package publicprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import fragment.PublicProfileData

class LazyItemContent(val items: List<*>) {
    // Renders the list entry at the given position.
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the entry is not a PublicProfileData.Item.
        val item = items[index] as PublicProfileData.Item
        ProfileItemRow(item)
    }
}
