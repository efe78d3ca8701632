package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelAmenityItem implements Serializable {

}
