package app.mine.repository

/** Refresh Constants.isNewUser from the backend. */
fun IsNewUserCoroutine() = SuspendAction(isNewUserSuspendLambda)
