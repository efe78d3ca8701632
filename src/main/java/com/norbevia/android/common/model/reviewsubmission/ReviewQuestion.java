package com.norbevia.android.common.model.reviewsubmission;

import java.io.Serializable;

/**
 * One question of a review or feedback form, held by the serializable form results.
 */
public class ReviewQuestion implements Serializable {
}
