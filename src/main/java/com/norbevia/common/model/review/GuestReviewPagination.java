package com.norbevia.common.model.review;

import java.io.Serializable;

public class GuestReviewPagination implements Serializable {

}
