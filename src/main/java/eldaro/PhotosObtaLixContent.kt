package eldaro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSImage
import imagemodel.ImageType
import models.SocialInteractionItem
import photos.SocialInteractionElement
import queries.PhotosQuickPreviewInputs

/**
 * The photos quick preview: the caller's view of the post ([obtaLixContent], closed by
 * [onClose]). While it loads the photo it was opened from shows (the placeholder when there is
 * none); an error or an answer without a post draws nothing.
 */
@Composable
fun PhotosObtaLixContent(
    state: State<Response2<PhotosQuickPreviewInputs.Data>>,
    photosSocialInteractionElement: SocialInteractionElement,
    obtaLixContent: @Composable (BoxScope, SocialInteractionItem, () -> Unit) -> Unit,
    onClose: () -> Unit,
) {
    when (val response = state.value) {
        is Response2.Loading -> photosSocialInteractionElement.imageUrl
            ?.let { EGDSImage(ImageType.Remote(it), Modifier.fillMaxWidth().height(240.dp).testTag("PhotosObtaLixOpenedPhoto")) }
            ?: SocialInteractionItemsPlaceholder()
        is Response2.Error -> Unit
        is Response2.Success -> response.data.photosQuickPreview?.let { item ->
            Box(Modifier.testTag("PhotosObtaLix")) { obtaLixContent(this, item, onClose) }
        }
    }
}
