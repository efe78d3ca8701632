/*
 * Builds the activityInfo selection tree for the image gallery: activityInfo holds imageGallery,
 * which holds a carousel and a thumbnail dialog, each read through a typed fragment. The lists are
 * declared from leaves to root, so each is initialized before it is nested, and getSelections
 * returns the root.
 */
package activity.query2

import app.activity.query.ActivityThumbnailMediaGalleryDialogSelections
import app.content.ActivityInfoObject
import app.content.CarouselObject
import app.content.CustomScalarTypes
import app.content.ImageGalleryObject
import app.content.ThumbnailDialogObject
import app.content.TitleSource
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import egds.FullScreenDialogHelper

/**
 * Compiled selections of the `activityInfo` query field with its image gallery.
 */
object ImageGalleryFields {
    /**
     * Carousel fields come from FullScreenDialogHelper.getSelections() and apply only when
     * __typename is EGDSCarousel.
     */
    val carouselSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder("EGDSCarousel", listOf("EGDSCarousel"))
                .selections(FullScreenDialogHelper.getSelections())
                .build(),
        )
    /**
     * Thumbnail dialog fields apply only to ActivityThumbnailMediaGalleryDialog objects; any other
     * type keeps only __typename.
     */
    val thumbnailDialogSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", TitleSource.type.notNull())
                .build(),
            CompiledFragment.Builder(
                    "ActivityThumbnailMediaGalleryDialog",
                    listOf("ActivityThumbnailMediaGalleryDialog"),
                )
                .selections(ActivityThumbnailMediaGalleryDialogSelections.getSelections())
                .build(),
        )
    /**
     * Both gallery parts are nullable and read independently, so one can be present without the
     * other.
     */
    val imageGallerySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("carousel", CarouselObject.type)
                .selections(carouselSelections)
                .build(),
            CompiledField.Builder("thumbnailDialog", ThumbnailDialogObject.type)
                .selections(thumbnailDialogSelections)
                .build(),
        )
    /**
     * imageGallery is nullable, so a response without it yields neither a carousel nor a thumbnail
     * dialog.
     */
    val imageGalleryListSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("imageGallery", ImageGalleryObject.type)
                .selections(imageGallerySelections)
                .build(),
        )
    /**
     * Takes only activityId, context and dateRange, the fewest of the activityInfo roots;
     * destination and shoppingPath are not sent.
     */
    val activityInfoSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                    "activityInfo",
                    ActivityInfoObject.type.notNull(),
                )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoActivityId)
                            .value(CompiledVariable("activityId"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoContext)
                            .value(CompiledVariable("context"))
                            .build(),
                        CompiledArgument.Builder(CustomScalarTypes.activityInfoDateRange)
                            .value(CompiledVariable("dateRange"))
                            .build(),
                    )
                )
                .selections(imageGalleryListSelections)
                .build(),
        )

    /**
     * Returns the root list built when the object is initialized.
     */
    fun getSelections() = activityInfoSelections
}
