package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelDescription implements Serializable {

}
