package app.content

import pc.w0_2

data class UpsertPasswordSubmitRequestInput(
    val atoInputs: w0_2<List<AtoInput>?>,
    val flowType: w0_2<FlowType?>,
    val loginType: w0_2<LoginType?>,
    val password: String
) {
    /**
     * The three w0_2 fields start at w0_2.a_2. Password has no default, so it must be set before
     * build.
     */
    class Builder {
        var atoInputs: w0_2<List<AtoInput>?> = w0_2.a_2
        var flowType: w0_2<FlowType?> = w0_2.a_2
        var loginType: w0_2<LoginType?> = w0_2.a_2
        var password: String? = null
        fun setAtoInputs(atoInputs: List<AtoInput>?): Builder {
            // A null list is still wrapped by c_2 rather than left at the a_2 default.
            this.atoInputs = w0_2.c_2(atoInputs)
            return this
        }

        fun setFlowType(flowType: FlowType?): Builder {
            this.flowType = w0_2.c_2(flowType)
            return this
        }

        fun setLoginType(loginType: LoginType?): Builder {
            this.loginType = w0_2.c_2(loginType)
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        fun build(): UpsertPasswordSubmitRequestInput {
            // Throws IllegalStateException if setPassword was never called.
            val str = password ?: error("missing value for password")
            return UpsertPasswordSubmitRequestInput(atoInputs, flowType, loginType, str)
        }
    }
}
