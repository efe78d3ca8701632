package imagemodel

import androidx.annotation.DimenRes
import com.renvarix.egds.components.core.R

/**
 * The radius of an EGDS image's rounded corners, as a dimension resource.
 */
enum class ImageCornerRadius(@DimenRes val dimenRes: Int) {
    NONE(R.dimen.image__corner_radius__none),
    STANDARD(R.dimen.image__corner_radius__standard),
    MAX(R.dimen.image__corner_radius__max),
}
