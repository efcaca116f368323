/*
 * Holds response codes to compare against. Most are strings with a prefix before the number, while
 * SUCCESS2 is an Int.
 */
package app.data.constant

object NetCode {
    //network
    const val SUCCESS = "100"
    /**
     * This is an Int, unlike SUCCESS, so it can only be compared with numeric codes.
     */
    const val SUCCESS2 = 0

    const val BE_KICKED = "userver_10007"

    const val INVALID_TOKEN = "auth_40001"

    /**
     * anti-addiction response codes
     */
    const val INDULGE_PASS = "umid_50001"
    const val INDULGE_FAIL = "umid_50002"
    const val INDULGE_UNDONE = "umid_50003"
    const val INDULGE_IS_CHILD = "umid_50004"
    const val INDULGE_IS_CHILD2 = "umid_50005"
    const val INDULGE_LIMITED = "umid_50006"
    const val INDULGE_NEXT_DAY = "umid_50007"
    const val INDULGE_CANCELED = "umid_50008"
    const val INDULGE_ERROR_ID = "umid_50009"
}
