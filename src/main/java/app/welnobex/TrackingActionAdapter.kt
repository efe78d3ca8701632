/*
 * Converts TrackingActionModel.Data between JSON and objects across four keys. fromJson stores
 * each field by the index that selectName returns. It then requires resource, target and analytics
 * but leaves accessibility nullable. toJson writes all four keys back in list order, passing
 * target through TrackingTargetAdapter.
 */
package app.welnobex

import app.apollo.adapter.TrackingTargetAdapter
import app.content.Target

object TrackingActionAdapter : pc.a_2<TrackingActionModel.Data> {

    /**
     * A name's position in this list is the index matched by the when branches in fromJson, so
     * reordering names means changing those branches too.
     */
    val selectionNames = listOf(
        "accessibility",
        "resource",
        "target",
        "analytics",
    )

    override fun fromJson(reader: tc.f_2, customScalarAdapters: pc.c0_2): TrackingActionModel.Data {
        var _accessibility: String? = null
        var _resource: TrackingActionModel.Resource? = null
        var _target: Target? = null
        var _analytics: TrackingActionModel.Analytics? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> _accessibility = pc.b_2.i.fromJson(reader, customScalarAdapters)
                1 -> _resource = pc.b_2.d(ResourceAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                2 -> _target = TrackingTargetAdapter.fromJson(reader, customScalarAdapters)
                3 -> _analytics = pc.b_2.d(AnalyticsAdapter, false, 1, null).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // accessibility is the only field with no presence check, so a missing key leaves it null.
        val accessibility = _accessibility
        // These three are required: if one was never read, pc.f_2.a is called with the reader and
        // that key's name.
        val resource = _resource ?: pc.f_2.a(reader, "resource")
        val target = _target ?: pc.f_2.a(reader, "target")
        val analytics = _analytics ?: pc.f_2.a(reader, "analytics")
        return TrackingActionModel.Data(
            accessibility = accessibility,
            resource = resource,
            target = target,
            analytics = analytics
        )
    }

    override fun toJson(writer: tc.g_2, customScalarAdapters: pc.c0_2, value: TrackingActionModel.Data) {
        // The accessibility key is written even when its value is null.
        writer.r1("accessibility")
        pc.b_2.i.toJson(writer, customScalarAdapters, value.accessibility)
        writer.r1("resource")
        pc.b_2.d(ResourceAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.resource)
        writer.r1("target")
        TrackingTargetAdapter.toJson(writer, customScalarAdapters, value.target)
        writer.r1("analytics")
        pc.b_2.d(AnalyticsAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.analytics)
    }
}
