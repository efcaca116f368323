package app.mine.repository

/** Bind a third-party account to a phone number (checked by SMS code) and, with needLoginTag, log in. */
fun OpenRegisterCoroutine(
    countryCode: String, needLoginTag: Boolean, openType: Int, telNum: String,
    unionId: String, smsCode: String, repository: MineRepository
) = SuspendAction {
    repository.openRegisterCall(countryCode, needLoginTag, openType, telNum, unionId, smsCode)
}
