/*
 * Constant test tags for the collection-creation UI elements, plus a maximum length for a
 * collection name.
 */
package affiliate2

object CollectionTags {
    const val closeImageTag = "close_image_collection"
    const val collectionContentTag = "collection_content_column"
    const val createNewCollectionLabelTag = "create_new_collection_label"
    const val collectionNameLabelTag = "collection_name_label"
    const val collectionDescriptionLabelTag = "Collection_description_optional_label"
    const val collectionVisibilityRowTag = "collection_visibility_row"
    const val collectionPeopleImageTag = "collection_people_image"
    const val createCollectionSaveLabelTag = "create_collection_save_label"
    const val requiredInputValidationTag = "EGDSRequiredInputValidation"
    const val maxLengthInputValidationTag = "EGDSMaxLengthInputValidation"
    const val minLengthInputValidationValueTag = "EGDSMinLengthInputValidationValue"

    /**
     * Unlike the strings above, this is an Int limit and not a test tag. Because it is const, its
     * value is inlined at each use.
     */
    const val collectionNameMaxLength = 32
}
