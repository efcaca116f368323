package app.widget.frameanimation

import android.graphics.Bitmap
import app.widget.frameanimation.FrameAnimation.PathData

/**
 * Turns a frame's path into a bitmap, optionally reusing the memory of a previous one.
 */
interface BitmapDecoder {
    fun decodeBitmap(path: PathData): Bitmap?

    fun decodeBitmap(path: PathData, bitmap: Bitmap?): Bitmap?
}
