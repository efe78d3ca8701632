package app.seat.recommendation

import androidx.annotation.VisibleForTesting
import app.lorrato.ContentItem
import app.lorrato.ContentUiModel
import app.lorrato.DescriptionModel
import app.lorrato.HeaderModel
import app.lorrato.ImageItem
import app.lorrato.LorraTo
import design.TextSize
import formatting.format
import productcontent.ContentModel
import productcontent.FragmentModel

/**
 * Content mapper to map the data (backend) to domain (UI) model
 */
class ContentMapper {
    /**
     * Maps the fragment data to the domain model
     *
     * @param fragment The fragment to be mapped
     * @return The seat recommendation, or null when there is no content
     */
    fun map(fragment: FragmentModel?): LorraTo? {
        // A null fragment, data or content yields null. Info may be missing and falls back to an
        // empty title, but description is read without a null check.
        return fragment?.data?.content
            ?.let {
                LorraTo(
                    title = fragment.info?.data?.text ?: "",
                    description = DescriptionModel(
                        fragment.description.data.text ?: ""
                    ),
                    content = mapContent(it)
                )
            }
    }

    /**
     * Maps the content model to the domain content
     *
     * @param content The content model from the backend
     */
    @VisibleForTesting
    internal fun mapContent(content: ContentModel): ContentUiModel {
        return ContentUiModel(
            title = content.title,
            images = mapImages(content),
            header = mapHeader(content),
            items = mapItems(content)
        )
    }

    @VisibleForTesting
    internal fun mapItems(content: ContentModel): List<ContentItem> {
        // Keeps backend order. A missing name or code becomes an empty string rather than dropping
        // the item.
        return content.items
            .map {
                val data = it.fragmentData
                ContentItem(
                    title = data.name ?: "",
                    code = data.code ?: "",
                    header = format(data.type, TextSize.MEDIUM),
                    badge = mapBadgeState(data.status)
                )
            }
    }

    @VisibleForTesting
    internal fun mapImages(content: ContentModel): List<ImageItem> {
        // When tile data or its items are absent, this returns an empty list, so the UI always
        // receives a list.
        return content.tiles
            .data
            ?.items
            ?.map { item ->
                ImageItem(title = item.title, url = item.image.data.url)
            } ?: emptyList()
    }

    @VisibleForTesting
    internal fun mapHeader(content: ContentModel): HeaderModel {
        val data = content.header.data

        // Only the formatted price value falls back to empty. Label and text are passed through as
        // given.
        return HeaderModel(
            label = data.title.data.text,
            value = data.price.data.value?.valueModel?.formatted ?: "",
            text = data.price.data.text
        )
    }
}
