/*
 * Implements X509TrustManager by forwarding certificate checks and the accepted-issuer list to the
 * platform's default trust manager. ssfFactory builds a TLS socket factory around a new instance
 * of this class. AllowAllHostnameVerifier passes each hostname check to HttpsURLConnection's
 * default verifier, so both keep the platform's usual checks.
 */
package app.download.util

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

// Checks certificate chains against the platform's default trust store
class TrustAllTrustManager : X509TrustManager {
    /**
     * Lazy, so the factory is only created on the first check or issuer request.
     */
    private val platformTrustManager: X509TrustManager by lazy { loadPlatformTrustManager() }

    private fun loadPlatformTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system default trust store.
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if the factory offers no X509TrustManager.
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    val ssfFactory: SSLSocketFactory
        get() {
            lateinit var ssfFactory: SSLSocketFactory
            try {
                val sc = SSLContext.getInstance("TLS")
                // Uses a new instance of this class, not this one, so its delegate is loaded
                // separately.
                sc.init(null, arrayOf<TrustManager>(TrustAllTrustManager()), SecureRandom())
                ssfFactory = sc.socketFactory
            } catch (ignored: Exception) {
            }
            return ssfFactory
        }

    class AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        val issuers = platformTrustManager.acceptedIssuers
        // Copies the issuers into an array of nullable entries to match the declared return type.
        return Array<X509Certificate?>(issuers.size) { issuers[it] }
    }
}
