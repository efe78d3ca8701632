package app.content

import optionals.AttachRecInputMapper

/**
 * The property an affiliate request is about (the GraphQL input of a property context): its hotel
 * id, absent when the request names no property.
 */
data class HotelTokenData(
    val hotelId: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
)
