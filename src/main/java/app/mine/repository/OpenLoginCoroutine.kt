package app.mine.repository

/** Log in with a third-party account (openType, unionId). */
fun OpenLoginCoroutine(openType: Int, unionId: String, repository: MineRepository) = SuspendAction {
    repository.openLoginCall(openType, unionId)
}
