/*
 * Returns a copy with the INVERSE text theme when isInverse is true, and otherwise returns the
 * same heading unchanged.
 */
package mapping.extensions

import notificationmodel.TextTheme
import shared.fragment.HeadingData

internal fun HeadingData.applyInverse(isInverse: Boolean): HeadingData {
    return if (isInverse) {
        copy(type = TextTheme.INVERSE)
    } else {
        this
    }
}
