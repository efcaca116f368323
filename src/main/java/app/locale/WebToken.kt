package app.locale

import android.net.Uri
import android.text.TextUtils
import app.util.LogUtils

object WebToken {

    /** 添加token */
    fun appendToken(url: String?, token: String): String? {
        var tempUrl = url
        if (!tempUrl.isNullOrEmpty()) {
            tempUrl = tempUrl.trim()
            if (!tempUrl.startsWith("http", true)) {
                tempUrl = "http://$tempUrl"
            }
            if (isProviderHost(tempUrl)) {
                if (!tempUrl.contains("reqChannel=2", true)) {
                    tempUrl += if (tempUrl.contains("?")) {
                        "&reqChannel=2"
                    } else {
                        "?reqChannel=2"
                    }
                }

                if (token.isNotEmpty()) {
                    val uri = Uri.parse(tempUrl)
                    val existingToken = uri.getQueryParameter("token")
                    if (TextUtils.isEmpty(existingToken)) {
                        val stringBuilder = StringBuilder()
                        val queryParams = mutableMapOf<String, String?>()

                        // Each name maps to its encoded values joined by &name=. So a=1&a=2
                        // becomes one entry whose value is 1&a=2, which prints back as a=1&a=2.
                        uri.queryParameterNames.forEach { name ->
                            queryParams[Uri.encode(name)] = uri.getQueryParameters(name)
                                .joinToString("&${Uri.encode(name)}=") { Uri.encode(it) }
                        }

                        if (TextUtils.isEmpty(existingToken)) {
                            queryParams["token"] = token
                        }

                        stringBuilder.append(uri.scheme)
                        stringBuilder.append("://")
                        stringBuilder.append(uri.encodedAuthority)
                        stringBuilder.append(uri.encodedPath)
                        stringBuilder.append("?")
                        // mutableMapOf keeps insertion order, so the original parameters come
                        // first and the token comes last. An ampersand goes only between entries.
                        for (key in queryParams.keys) {

                            stringBuilder.append(key)
                            stringBuilder.append("=")
                            stringBuilder.append(queryParams[key])

                            if (queryParams.keys.indexOf(key) < queryParams.size - 1) {
                                stringBuilder.append("&")
                            }
                        }

                        if (uri.encodedFragment != null) {
                            stringBuilder.append("#")
                            stringBuilder.append(uri.encodedFragment)
                        }

                        tempUrl = stringBuilder.toString()
                    }
                }
            }
        }
        // 日志中隐藏token
        LogUtils.log("appendToken url=${if (token.isEmpty()) tempUrl else tempUrl?.replace(token, "***")}")
        return tempUrl
    }

    private fun isProviderHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // Matches the exact host or any subdomain, ignoring case. A URL without a host gives
        // false.
        return host.equals("provider.example", true) || host.endsWith(".provider.example", true)
    }

}
