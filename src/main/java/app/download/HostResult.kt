package app.download

/**
 * One host probe: its settings, the probe output gathered in [stringBuffer], and [charSequence],
 * which HostProber sets only when the host answered.
 */
data class HostResult(
    val host: String,
    val retryTimes: Int,
    val timeout: Int,
    val stringBuffer: StringBuffer,
    var charSequence: CharSequence? = null
)
