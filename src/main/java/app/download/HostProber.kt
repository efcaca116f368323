package app.download

/**
 * Pings a host with the system ping: up to retryTimes tries of one echo request, each waiting at
 * most timeout seconds. Stops at the first answer.
 */
object HostProber {

    fun probe(result: HostResult): HostResult {
        repeat(result.retryTimes) {
            var process: Process? = null
            try {
                process = ProcessBuilder("ping", "-c", "1", "-W", result.timeout.toString(), result.host)
                    .redirectErrorStream(true)
                    .start()
                result.stringBuffer.append(process.inputStream.bufferedReader().use { it.readText() })
                if (process.waitFor() == 0) {
                    result.charSequence = result.stringBuffer
                    return result
                }
            } catch (e: Exception) {
                result.stringBuffer.append(e.toString()).append('\n')
            } finally {
                process?.destroy()
            }
        }
        return result
    }
}
