/*
 * Exposes a composable lambda that passes the title, range state, content data, content slot and
 * close callback unchanged to ProductSheetComposables.renderSheet.
 */
package lodging.pdp.rangeindicator

import androidx.compose.runtime.Composable
import app.content.RangeContent
import model.RangeIndicatorModel.RangeState
import product.sheet.ProductSheetComposables
import fragments.PriceInsightResult

/**
 * Content composable for range indicators that provides the actual UI content.
 */
internal object RangeIndicatorContentProvider {
    
    /**
     * Title and range state are nullable and passed through as they are, so renderSheet decides
     * how null is handled.
     */
    val rangeIndicatorContent = @Composable { 
        title: String?, 
        rangeState: RangeState?, 
        contentData: PriceInsightResult.ContentData, 
        content: @Composable (PriceInsightResult.ContentData, RangeContent) -> Unit,
        onCloseClick: (RangeState) -> Unit
    ->
        ProductSheetComposables.renderSheet(title, rangeState, contentData, content, onCloseClick)
    }
    
}
