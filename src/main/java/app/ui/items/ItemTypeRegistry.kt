/*
 * Maps view types to ItemType entries through a replaceable process-wide factory that starts as
 * DefaultItemTypeFactory.
 */
package app.ui.items

import listitems.DefaultItemTypeFactory
import listitems.ItemType
import listitems.ItemTypeFactory

object ItemTypeRegistry {

    var factory: ItemTypeFactory = DefaultItemTypeFactory

    fun getLayoutFor(viewType: Int): ItemType = factory.itemTypeFor(viewType)

    fun isSupported(viewType: Int) = factory.supports(viewType)
}
