/*
 * Renders the price-change banner card from a successful query result; loading and error results
 * render nothing here.
 */
package belneNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import graphql.QueryResult
import app.recommendations.PriceChangeQueryViewModel
import mapping.PriceChangeBannerMapper

@Composable
public fun renderBelneNo(modifier: Modifier = Modifier, 
    result: QueryResult<PriceChangeQueryViewModel.Result>) {
  when(result) { 
    is QueryResult.SuccessResponse -> {
      val belneNo = result.data.details.banner
      // Any null link in this chain skips the card entirely.
      val messageDetail = belneNo?.field?.fieldDetail?.message?.messageDetail
      messageDetail?.let {
        renderBelneNoUICard(modifier = modifier, belneNoData =
            PriceChangeBannerMapper.map(messageDetail))
      }
    }
    else -> {
    }
  }
}
