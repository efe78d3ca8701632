/*
 * Always reports position 0, whatever the list holds, even when it is empty.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.profile.utils.PositionProvider
import components.ItemModel

class PersonalInfoPositionProvider : PositionProvider {
    override fun getPosition(list: List<ItemModel<*>>): Int {
        return 0
    }
}
