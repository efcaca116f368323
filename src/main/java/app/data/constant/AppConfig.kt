package app.data.constant

/**
 * Settings of the customer-service entry: its web page and the key of the customer-service SDK.
 */
object AppConfig {
    /** The customer-service web page on the backend. */
    fun url(): String = AgreementUrls.DomainHolder.webBaseUrl() + "m/customerService"

    /** The app key that the customer-service SDK is opened with; none is configured here. */
    fun getCustomerServiceKey(): String = ""
}
