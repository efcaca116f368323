/*
 * Tracks a screen's display state as one of four int codes, starting at EMPTY. The nested
 * source-only Model annotation marks which properties hold these codes and is not checked at
 * runtime.
 */
package app.state

class ViewState {


    @Model
    var state = EMPTY

    companion object {
        /**
         * 默认状态
         */
        const val EMPTY = 0

        /**
         * 错误状态
         */
        const val ERROR = 1

        /**
         * 正常状态
         */
        const val NORMAL = 2

        /**
         * 等待状态
         */
        const val WAIT = 3
    }


    /**
     * 用于注释的接口
     */
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.PROPERTY_GETTER
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class  Model
}
