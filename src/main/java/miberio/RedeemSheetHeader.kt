package miberio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSImage
import imagemodel.ImageType

/** The redeem OneKeyCash sheet's image at its top, from [url], spoken as [description]. */
object RedeemSheetHeader {
    @Composable
    fun Content(url: String, description: String?) {
        EGDSImage(
            imageType = ImageType.Remote(url),
            modifier = Modifier.fillMaxWidth().testTag("FDB_Claim_OKC_Image"),
            contentDescription = description,
        )
    }
}
