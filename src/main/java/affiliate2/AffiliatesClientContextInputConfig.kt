package affiliate2

import types.LineOfBusiness
import optionals.AttachRecInputMapper
import schema.DeviceContextInput
import app.content.PageLocation
import schema.Platform
import app.content.TokenRequest

/**
 * Client context input values for affiliate components; every field has a default.
 *
 * @param deviceContext Device context input including platform info
 * @param lineOfBusiness The line of business
 * @param pageId The page id
 * @param pageLocation The page location
 * @param partnerContext Partner context input carrying a token
 */
data class AffiliatesClientContextInputConfig(
    val deviceContext: AttachRecInputMapper<DeviceContextInput> = AttachRecInputMapper.present(
        DeviceContextInput(
            platform = AttachRecInputMapper.present(Platform.ANDROID)
        )
    ),
    val lineOfBusiness: LineOfBusiness = LineOfBusiness.LODGING,
    val pageId: AttachRecInputMapper<String?> = AttachRecInputMapper.present("Homepage"),
    val pageLocation: PageLocation = PageLocation.DETAILS,
    val partnerContext: AttachRecInputMapper<TokenRequest?> = AttachRecInputMapper.present(
        TokenRequest(
            token = AttachRecInputMapper.present(
                "2ad9d5770429c8e94467a534540adfe0:34774af673aa25f3158df8ce044a459f641aa68126617baa2736b5200ef26fae0728fd9b2488b71131eb348a673fabb85ad99a33f708efe211b07492cfad2e7b"
            )
        )
    )
)
