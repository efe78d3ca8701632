/*
 * Carries a password upsert submit request: three values wrapped in Apollo Optional and a required
 * password. The nested Builder collects them, and build() copies them into the data class.
 */
package app.content

import com.apollographql.apollo3.api.Optional

data class UpsertPasswordSubmitRequestInput(
    val atoInputs: Optional<List<AtoInput>?>,
    val flowType: Optional<FlowType?>,
    val loginType: Optional<LoginType?>,
    val password: String
) {
    /**
     * The three Optional fields start at Optional.Absent. Password has no default, so it must be set before
     * build.
     */
    class Builder {
        var atoInputs: Optional<List<AtoInput>?> = Optional.Absent
        var flowType: Optional<FlowType?> = Optional.Absent
        var loginType: Optional<LoginType?> = Optional.Absent
        var password: String? = null
        fun setAtoInputs(atoInputs: List<AtoInput>?): Builder {
            // Any call, even with null, stores Present(null) rather than Absent. Calling a setter
            // therefore differs from never calling it, and the last call wins.
            this.atoInputs = Optional.Present(atoInputs)
            return this
        }

        fun setFlowType(flowType: FlowType?): Builder {
            this.flowType = Optional.Present(flowType)
            return this
        }

        fun setLoginType(loginType: LoginType?): Builder {
            this.loginType = Optional.Present(loginType)
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun build(): UpsertPasswordSubmitRequestInput {
            // error() throws IllegalStateException when password is still null, for example when
            // setPassword was never called or the public property was set back to null.
            val str = password ?: error("missing value for password")
            return UpsertPasswordSubmitRequestInput(atoInputs, flowType, loginType, str)
        }
    }
}
