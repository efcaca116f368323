package app.data.net.adapter

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS for the API clients. Servers are checked against the certificates in [keyStore] when it holds
 * any, otherwise (an empty or unloaded store) against the platform's trusted CAs.
 */
class SslConfig(keyStore: KeyStore) {
    val trustManager: X509TrustManager
    val sslContext: SSLContext = SSLContext.getInstance("TLS")

    init {
        val store = keyStore.takeIf { runCatching { it.size() > 0 }.getOrDefault(false) }
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(store)
        trustManager = factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        sslContext.init(null, arrayOf(trustManager), null)
    }
}
