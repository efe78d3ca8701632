package garrelin

import analytics.AnalyticsPayloadHolder
import deals.DealCard
import deals.ErrorView
import maps.MapDefinition
import overlay.OverlayButton

/**
 * Represents the data model for the GarreLin component.
 *
 * This data class encapsulates all the necessary elements required for rendering a Deals Map, including:
 * - A map definition for the base map.
 * - A collection of deal cards, which represent individual deals displayed on the map.
 * - A collection of overlay buttons, which provide additional interactive elements on the map.
 * - An optional error view.
 * - A payload used for analytics traces.
 */
data class GarreLinData(
  val map: MapDefinition?,
  val cards: List<DealCard>?,
  val overlayButtons: List<OverlayButton>?,
  val errorView: ErrorView?,
  override val analyticsPayload: String?
): AnalyticsPayloadHolder
