package buttons

/**
 * What a design-system button draws: its kind, icon, title, whether it fills its row and can be
 * tapped, its spoken description; [isExcluded] leaves it out of the chevron that marks a button
 * leading on.
 */
data class EGDSButtonAttributes(
    val variant: ButtonType = ButtonType.Primary(ButtonSize.MEDIUM),
    val icon: ButtonIcon? = null,
    val text: String? = null,
    val isFullWidth: Boolean = false,
    val isEnabled: Boolean = true,
    val contentDescription: String? = null,
    val isExcluded: Boolean = false,
)
