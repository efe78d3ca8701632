package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelPhoto implements Serializable {

}
