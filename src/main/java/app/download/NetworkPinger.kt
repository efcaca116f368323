/*
 * Checks connectivity by probing each production domain concurrently on the IO dispatcher, then
 * reports to a listener on the main thread. checkHosts starts one async probe per domain and
 * awaits them all, while addHost stores each probe's result in a shared, locked list.
 */
package app.download

import android.net.Uri
import app.data.constant.AgreementUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NetworkPinger {

    fun ping(listener: OnPingResultListener) {
        // 确保始终在主线程回调结果
        MainScope().launch {
            val hasNet = withContext(Dispatchers.IO) {
                checkHosts()
            }
            listener.onPingResult(hasNet)
        }
    }

    private suspend fun CoroutineScope.checkHosts(): Boolean {
        val hostResults = mutableListOf<HostResult>()
        val jobs = mutableListOf<Deferred<Unit>>()

        for (domain in AgreementUrls.DomainHolder.getProductionDomains()) {
            jobs.add(async {
                addHost(domain, hostResults)
            })
        }

        // Every probe must finish before the shared list is read.
        jobs.forEach { it.await() }

        return try {
            // One probe with a non-null charSequence means online; no domains gives false.
            hostResults.any { it.charSequence != null }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun addHost(domain: String, hostResults: MutableList<HostResult>) {
        val uri = Uri.parse(domain)

        var hostResult = HostResult(
            host = "${uri.host}",
            retryTimes = 2,
            timeout = 5,
            stringBuffer = StringBuffer()
        )

        hostResult = HostProber.probe(hostResult)
        // Concurrent probes append here, so the list is locked while adding.
        synchronized(hostResults) {
            hostResults.add(hostResult)
        }
    }

    interface OnPingResultListener {
        fun onPingResult(hasNet: Boolean)
    }
}
