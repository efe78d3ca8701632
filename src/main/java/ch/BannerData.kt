package ch

/**
 * A banner that blocks the screen until the traveller acts on it: the brand's logo, a title over
 * body texts, a primary button and a secondary link, with the analytics of its impression and of
 * each action.
 */
data class BannerData(
    val brandLogo: BrandLogo,
    val title: String,
    val bodyTexts: List<String>,
    val primaryAction: PrimaryAction,
    val secondaryAction: SecondaryAction,
    val impressionAnalytics: ImpressionAnalytics,
) {
    data class BrandLogo(val logoGraphic: LogoGraphic)

    data class LogoGraphic(val mark: Mark?)

    data class Mark(val markImage: MarkImage?)

    /** The logo's image by its design-system token (the drawable "mark__<token>"). */
    data class MarkImage(val token: String?, val description: String?)

    data class PrimaryAction(val button: Button)

    data class Button(val buttonContent: ButtonContent, val buttonAction: ButtonAction?)

    data class ButtonContent(val label: Label?)

    data class Label(val text: String?)

    data class ButtonAction(val linkAction: ButtonLinkAction?)

    data class ButtonLinkAction(val clickAnalytics: ClickAnalytics?)

    data class SecondaryAction(val link: Link)

    data class Link(val text: String, val linkData: LinkData)

    data class LinkData(val linkAction: LinkAction)

    data class LinkAction(val accessibility: String?, val clickAnalytics: ClickAnalytics)

    data class ClickAnalytics(val linkName: String, val pageName: String)

    data class ImpressionAnalytics(val analytics: Analytics)

    data class Analytics(val linkName: String?, val pageName: String)
}
