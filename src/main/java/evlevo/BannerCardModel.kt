package evlevo

/** A shopping banner's card as its graphic reads it: the graphics it shows. */
data class BannerCardModel(val seatSelectionState: BannerGraphics?)
