package app.file.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

object DocumentFileUtil {

    /** A DocumentFile for a file:// uri or for a single content:// document. */
    @JvmStatic
    fun getDocumentFile(context: Context, uri: Uri): DocumentFile? =
        if (ContentResolver.SCHEME_FILE == uri.scheme) DocumentFile.fromFile(File(uri.path ?: ""))
        else DocumentFile.fromSingleUri(context, uri)
}
