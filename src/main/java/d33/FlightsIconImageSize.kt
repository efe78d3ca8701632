package d33

import androidx.annotation.DimenRes
import app.content.FlightsIconSize
import com.norbevia.android.R

/** The design system's image size that a flights icon size is drawn at, by its dimension resource. */
enum class FlightsIconImageSize(@DimenRes val dimenRes: Int) {
    SMALL(R.dimen.flights_icon_size_small),
    MEDIUM(R.dimen.flights_icon_size_medium),
    LARGE(R.dimen.flights_icon_size_large),
    XLARGE(R.dimen.flights_icon_size_xlarge),
}

/** The design system's image size of a flights icon of this size. */
fun FlightsIconSize.mapFlightsIconImageSizeToEgdsImageSize(): FlightsIconImageSize = when (this) {
    FlightsIconSize.SMALL -> FlightsIconImageSize.SMALL
    FlightsIconSize.MEDIUM -> FlightsIconImageSize.MEDIUM
    FlightsIconSize.LARGE -> FlightsIconImageSize.LARGE
    FlightsIconSize.XLARGE -> FlightsIconImageSize.XLARGE
}
