package app.content

import optionals.AttachRecInputMapper

/**
 * Both fields default to DefaultValueHolder.absent, so a caller passes only the values it has.
 */
data class LodgingContextInput(
    val numberOfRooms: AttachRecInputMapper<Int?> = AttachRecInputMapper.DefaultValueHolder.absent,
    val propertyId: AttachRecInputMapper<String?> = AttachRecInputMapper.DefaultValueHolder.absent
) {
    /**
     * Built once when the companion is first used, then shared by all callers.
     */
    override fun toString(): String =
        "PolarisLodgingContextInput(numberOfRooms=$numberOfRooms, propertyId=$propertyId)"
}
