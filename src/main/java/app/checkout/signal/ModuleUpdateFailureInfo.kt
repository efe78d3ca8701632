/*
 * Records a module name with a nullable message, a nullable throwable and extra information.
 */
package app.checkout.signal

public data class ModuleUpdateFailureInfo(
    public val moduleName: String,
    public val errorMessage: String?,
    public val throwable: Throwable?,
    public val additionalInformation: Any?,
)
