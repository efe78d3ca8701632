/*
 * Declares the ImageAnalytics schema object type, with no interfaces, as a shared companion value.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

class ImageAnalyticsDefinitions {
    companion object {
        val definition: ObjectType = ObjectType.Builder("ImageAnalytics").build()
    }
}
