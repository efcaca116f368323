package app.data.constant

/**
 * Address of the backend. BASEURL is a setting: the system property "nn.api.baseUrl" sets it at
 * start and Api.setBaseUrl changes it later. By default it points at this machine, where the
 * backend stand-in (stubs/server) listens.
 */
object ApiConstants {
    @JvmField
    var BASEURL: String = System.getProperty("nn.api.baseUrl") ?: "http://127.0.0.1:18080/"
}
