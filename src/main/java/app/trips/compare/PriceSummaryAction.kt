package app.trips.compare

import com.apollographql.apollo3.api.Fragment

/**
 * The compare-stays sheet's toolbar container fragment (SellaToCompareStaysSheet.ToolbarContainer
 * holds it). No file reads a field of it, so it carries none.
 */
data object PriceSummaryAction : Fragment.Data
