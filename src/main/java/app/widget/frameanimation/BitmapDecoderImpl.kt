/*
 * Decodes animation frames either from a file path or from the assets folder, picking the source
 * by the PathData kind. It can reuse a caller's bitmap as the decode target. If the platform
 * rejects that reuse with its "Problem decoding into existing bitmap" message, both decoders retry
 * once into a fresh allocation, while other argument errors propagate.
 */
package app.widget.frameanimation

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.widget.frameanimation.FrameAnimation.PathData
import java.io.IOException
import java.io.InputStream

/**
 * A bitmap decoder that can decode bitmaps from files or from the assets folder.
 */
open class BitmapDecoderImpl(context: Context) : BitmapDecoder {
    private val TAG: String
    private val assets: AssetManager

    /**
     * decode an bitmap from assets folder
     */
    @Throws(IOException::class)
    private fun decodeAssetBitmap(assetPath: String, inBitmap: Bitmap?): Bitmap? {
        val options = BitmapFactory.Options()
        // Full resolution and mutable, so the result can itself be handed back as inBitmap when
        // decoding a later frame.
        options.inSampleSize = 1
        options.inMutable = true
        if (inBitmap != null) options.inBitmap = inBitmap
        try {
            val `is`: InputStream = assets.open(assetPath)
            return `is`.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            val msg = e.message
            if (msg != null && msg.contains("Problem decoding into existing bitmap")) {
                // Retry without reuse. The failed attempt consumed the first stream, so the asset
                // is opened again.
                options.inBitmap = null
                val `is`: InputStream = assets.open(assetPath)
                return `is`.use { BitmapFactory.decodeStream(it, null, options) }
            } else {
                throw e
            }
        }
        // Reached only after an IOException was caught, so the caller gets null instead of the
        // exception.
        return null
    }

    private fun decodeFileBitmap(filePath: String, inBitmap: Bitmap?): Bitmap? {
        val options = BitmapFactory.Options()
        if (inBitmap != null) options.inBitmap = inBitmap
        try {
            return BitmapFactory.decodeFile(filePath, options)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            val msg = e.message
            if (msg != null && msg.contains("Problem decoding into existing bitmap")) {
                options.inBitmap = null
                // Same retry as for assets, except decodeFile reopens the path itself.
                return BitmapFactory.decodeFile(filePath, options)
            }
            throw e
        }
        return null
    }

    @Throws(IOException::class)
    override fun decodeBitmap(path: PathData): Bitmap? {
        // Passing null means a new bitmap is always allocated.
        return decodeBitmap(path, null)
    }

    @Throws(IOException::class)
    override fun decodeBitmap(path: PathData, bitmap: Bitmap?): Bitmap? {
        // Any kind other than fileKind or assetKind returns null without reading either source.
        return if (path.kind == FrameAnimation.fileKind) decodeFileBitmap(path.path, bitmap) else if (path.kind == FrameAnimation.assetKind) decodeAssetBitmap(
            path.path,
            bitmap
        ) else null
    }

    init {
        assets = context.assets
        TAG = javaClass.simpleName
    }
}
