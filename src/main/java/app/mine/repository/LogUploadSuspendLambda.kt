/*
 * Builds a deferred multipart upload of a log file plus metadata: time, type, user id and app
 * version code.
 */
package app.mine.repository

import app.data.net.adapter.Api
import app.util.ApkUtils
import com.nn.accelerator.overseas.base.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

val logUploadSuspendLambda = { type: Int, userId: Int, file: File ->
    suspend {
        // Uses the default locale and time zone; crashTime is the upload time, not read from the
        // file.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val map: Map<String, Any?> = mapOf(
            "crashTime" to simpleDateFormat.format(Date(System.currentTimeMillis())),
            "type" to type,
            "userId" to userId,
            "version" to ApkUtils.getVersionCode(BaseApplication.context).toString()
        )
        // OkHttp reads the file when the request is written, so it must still exist then.
        val requestFile = file.asRequestBody("*/*".toMediaType())
        // Sent as form field "file" under the file's own name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        Api.getInstance().logUpload(map, body)
    }
}
