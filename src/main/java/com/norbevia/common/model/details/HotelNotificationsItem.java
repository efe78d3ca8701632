package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelNotificationsItem implements Serializable {

}
