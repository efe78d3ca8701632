/*
 * Extension functions that walk chains of accessors on collection, action and media models to
 * return one nested value each, so callers need not repeat those chains.
 */
package affiliate2

import pe.CollectionData
import pe.ActionContainer
import pe.ActionModel
import pe.ImageModel
import qg.MediaModel

fun ActionContainer.primaryAction(): ActionModel? {
    return this.b().a().c()
}

fun CollectionData.CollectionDataItem.imageOf(): ImageModel? {
    return this.a().a()?.a()
}

fun CollectionData.CollectionDataItem.titleOf(): String {
    return this.a().f()
}

fun CollectionData.CollectionDataItem.subtitleOf(): String {
    return this.a().b()
}

fun CollectionData.CollectionDataItem.actionOf(): ImageModel? {
    return this.a().e()?.a()
}

fun CollectionData.CollectionDataItem.mediaOf(): MediaModel {
    return this.a().c().a()
}

fun CollectionData.nameOf(): String {
    return this.f().a().b()
}

/**
 * Both steps use safe calls, so this returns null when either one yields null.
 */
fun MediaModel.uriValueOf(): String? {
    return this.f()?.a()?.value
}
