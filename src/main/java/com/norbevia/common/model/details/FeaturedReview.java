package com.norbevia.common.model.details;

import java.io.Serializable;

public class FeaturedReview implements Serializable {

}
