/*
 * Stands in for the phone's media store in tests: a content provider whose every query returns one
 * image row and whose every file open returns the same JPEG. The photo is drawn and written to the
 * DCIM Camera folder on first use by either query or openFile, so the file exists before its path,
 * size or timestamp is read. The five-argument query passes on to the Bundle query with no
 * arguments, so both answer the same single row, and writes change nothing.
 */
package com.nn.accelerator.overseas

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The phone's media store (authority "media") as far as a picture picker reads it: the gallery holds one photo the
 * phone's user took earlier (a plain landscape: sky over grass, drawn here), listed by any query and opened by any
 * of its content addresses.
 */
class PhoneGallery : ContentProvider() {
    /**
     * Lazy, so each provider instance draws and writes the photo once, however many queries and
     * opens follow.
     */
    private val photo by lazy {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg")
        // The Camera folder may not exist yet, and opening the output stream would fail without
        // it.
        file.parentFile!!.mkdirs()
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(79, 195, 247))
            drawRect(0f, 300f, 640f, 480f, Paint().apply { color = Color.rgb(102, 187, 106) })
            drawCircle(320f, 160f, 70f, Paint().apply { color = Color.rgb(255, 213, 79) })
        }
        // The stream is closed by use before the file is returned, so length() in the query reads
        // the finished size.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        // With no projection only id, path and MIME type are listed.
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)
        val cursor = MatrixCursor(columns)
        // One page holds the whole gallery: a later page (an offset) is empty.
        val limit = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT).orEmpty()
        // Bundle.getInt gives 0 for a missing key, so no arguments means the first page; a limit
        // of "20 offset 20" matches and returns the empty cursor, while "offset 0" does not match.
        if ((queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0) > 0 || Regex("offset [1-9]").containsMatchIn(limit)) return cursor
        val row = mapOf(
            MediaStore.MediaColumns._ID to 1L, MediaStore.MediaColumns.DATA to photo.path,
            MediaStore.MediaColumns.MIME_TYPE to "image/jpeg", MediaStore.MediaColumns.WIDTH to 640,
            MediaStore.MediaColumns.HEIGHT to 480, MediaStore.MediaColumns.SIZE to photo.length(),
            MediaStore.MediaColumns.DISPLAY_NAME to photo.name, MediaStore.MediaColumns.BUCKET_ID to 1L,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera", MediaStore.MediaColumns.DATE_ADDED to photo.lastModified() / 1000,
            MediaStore.MediaColumns.ORIENTATION to 0, MediaStore.MediaColumns.DURATION to 0L,
            MediaStore.Files.FileColumns.MEDIA_TYPE to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        // A requested column absent from the map gets a null cell rather than an error.
        cursor.addRow(columns.map { row[it] })
        return cursor
    }

    /**
     * Selection, its arguments and the sort order are ignored.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)

    /**
     * The mode is ignored: the photo is always opened read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = "image/jpeg"

    /**
     * Nothing can be added, removed or changed: insert gives no address and delete and update
     * report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
