package com.norbevia.android.common.model.reviewsubmission;

/**
 * Enum for the types a review question can have
 */
public enum ReviewQuestionType {
    /**
     * Constants are lowercase, so valueOf() only accepts these exact spellings.
     */
    hidden,
    radio,
    seekbar,
    select,
    text,
    textarea,
    checkbox
}
