package schema

import optionals.AttachRecInputMapper

/** The GraphQL input DeviceContextInput: the device a request comes from, by its platform. */
data class DeviceContextInput(
    val platform: AttachRecInputMapper<Platform> = AttachRecInputMapper.absent(),
)
