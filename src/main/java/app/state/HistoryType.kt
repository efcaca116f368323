/*
 * Holds the GAME history type code and a source-only Model annotation for marking where such codes
 * are expected.
 */
package app.state

class HistoryType {

    companion object {

        const val GAME = 0
    }
    @Target(
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Model
}
