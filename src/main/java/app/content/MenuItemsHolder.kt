package app.content

import optionals.AttachRecInputMapper

/**
 * What the creator toolbox's menu is asked for: the property (its token data) it is shown on.
 */
data class MenuItemsHolder(val tokenData: AttachRecInputMapper<HotelTokenData>)
