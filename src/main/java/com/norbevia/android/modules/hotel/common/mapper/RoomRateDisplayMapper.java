package com.norbevia.android.modules.hotel.common.mapper;

import com.norbevia.android.common.model.details.HotelRoomDetail;
import com.norbevia.android.common.model.search.HotelRoomRateDisplayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a hotel's room details into the display beans that the room screens show, one a room, in
 * the rooms' order.
 */
public final class RoomRateDisplayMapper {

    private RoomRateDisplayMapper() {
    }

    public static List<HotelRoomRateDisplayBean> toRoomRateDisplayBeans(List<HotelRoomDetail> roomDetails) {
        List<HotelRoomRateDisplayBean> beans = new ArrayList<HotelRoomRateDisplayBean>();
        if (roomDetails != null) {
            for (HotelRoomDetail roomDetail : roomDetails) {
                HotelRoomRateDisplayBean bean = new HotelRoomRateDisplayBean();
                bean.setRoomDetail(roomDetail);
                beans.add(bean);
            }
        }
        return beans;
    }
}
