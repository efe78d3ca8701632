package com.norbevia.android.common.model.reviewsubmission;

import java.io.Serializable;

/**
 * One block of questions of the hotel review form, held by the serializable form result.
 */
public class ReviewQuestionBlock implements Serializable {
}
