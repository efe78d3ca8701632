/*
 * Maps a price insight card's detail into pill models: each benefit becomes a benefit pill, and
 * each section becomes a pill group themed by its tone name and made bold only when its emphasis
 * is EMPHASIS.
 */
package lodging.pdp.rangeindicator

import pills.BenefitPill
import pills.PillGroup
import pills.PillTheme
import pills.SectionPill
import app.content.TextEmphasis
import fragments.PriceInsightResult
import fragments.PriceInsightsDetail

/**
 * Resolves a pill theme by name, falling back to NEUTRAL and then to the last theme.
 */
internal fun themeFromName(themeName: String): PillTheme {
    return PillTheme.values().find { it.name == themeName } ?: PillTheme.values().find { it.name == "NEUTRAL" } ?: PillTheme.values().last()
}

internal fun mapBenefits(card: PriceInsightResult.Card): List<BenefitPill> {
    return card.content.detail.benefits.map { BenefitPill(text = it.label.value) }
}

internal fun mapSections(card: PriceInsightResult.Card): List<PillGroup> {
    // Rows with a null label get empty text instead of being dropped, so each group has one pill
    // per row.
    return card.content.detail.sections.map { section: PriceInsightsDetail.Section ->
        PillGroup(
            theme = themeFromName(section.tone.name),
            bold = section.emphasis == TextEmphasis.EMPHASIS,
            items = section.rows.map { row -> SectionPill(text = row.label.value ?: "", amount = row.value) }
        )
    }
}
