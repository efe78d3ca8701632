/*
 * Draws the package detail header only when the response is a success that carries a package
 * detail, and draws nothing for loading or error. The detail is turned into an H4 title model and
 * a large icon model, which go to the header row.
 */
package alrotia.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fragments.PrebundlePackageDetail
import graphql.Response
import icons.IconData
import models.TextModel
import queries.PrebundleDetailQuery
import types.IconSize
import types.IconStyle
import types.TextStyle

@Composable
internal fun AlrotiaPackageDetailHeader(
    modifier: Modifier = Modifier,
    result: Response<PrebundleDetailQuery.Data>,
) {
    if (result is Response.SuccessResponse) {
        // A null detail or packageDetail skips the header without drawing any placeholder.
        result.data.content.detail?.packageDetail?.let { packageDetail: PrebundlePackageDetail ->
            AlrotiaPackageDetailHeaderRow(
                modifier,
                packageDetail.toHeaderData(),
                packageDetail.toIconData()
            )
        }
    }
}

fun PrebundlePackageDetail.toHeaderData(): TextModel =
    TextModel(
        text = title.text,
        styleType = TextStyle.H4,
        customStyle = null
    )

private fun PrebundlePackageDetail.toIconData(): IconData {
    // A missing icon model still builds an icon, with an empty url, null description and colors,
    // and the UNKNOWN__ style.
    return IconData(
        url = icon?.model?.url.orEmpty(),
        description = icon?.model?.description,
        size = IconSize.LARGE,
        style = icon?.model?.style ?: IconStyle.UNKNOWN__,
        colors = icon?.model?.color
    )
}
