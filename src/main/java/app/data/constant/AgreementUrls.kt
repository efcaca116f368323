package app.data.constant

/**
 * Hosts and web pages of the backend, all under the one base URL setting (ApiConstants.BASEURL).
 */
object AgreementUrls {

    object DomainHolder {
        /** The API hosts that requests may go to; RetryInterceptor only sends requests to these. */
        fun getProductionDomains(): Array<String> = arrayOf(ApiConstants.BASEURL)

        fun apiBaseUrl(): String = ApiConstants.BASEURL

        fun webBaseUrl(): String = ApiConstants.BASEURL
    }

    object UploadDomainHolder {
        fun apiBaseUrl(): String = ApiConstants.BASEURL
    }

    fun userServiceUrl(): String = DomainHolder.webBaseUrl() + "m/userService"

    fun privacyPolicyUrl(): String = DomainHolder.webBaseUrl() + "m/privacyPolicy"

    val cancelProtocolUrl: String
        get() = DomainHolder.webBaseUrl() + "m/cancelProtocol"
}
