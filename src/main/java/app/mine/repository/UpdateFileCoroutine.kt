package app.mine.repository

import app.data.net.adapter.Api
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** Upload a picture (the avatar) as the multipart part "file". */
fun UpdateFileCoroutine(file: File) = SuspendAction {
    val body = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
    Api.getInstance().updateFile(body)
}
