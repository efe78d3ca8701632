package nm2

import ch.RewardsBenefitItem

/** An image ready to draw: where it loads from and what it shows. */
data class BrandImageModel(val source: String, val contentDescription: String?)

/** The benefit's brand image to draw; none when it has no URL. */
fun RewardsBenefitItem.Image.toImage(): BrandImageModel? =
    url.takeIf { it.isNotBlank() }?.let { BrandImageModel(it, description) }
