package app.widget.frameanimation

/**
 * Frame animation sources: each frame is a bitmap read from a file or from the assets folder.
 */
class FrameAnimation {
    companion object {
        const val fileKind = 0
        const val assetKind = 1
    }

    /** One frame: a file path (fileKind) or an asset path (assetKind). */
    class PathData(val path: String, val kind: Int)
}
