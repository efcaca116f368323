package app.mine.repository

/** Get what the pay SDK of payType needs to pay the order. */
fun MineRepository.PayOrderCoroutine(orderNo: String?, payType: Int, reserve: String?, targetAccount: String?) =
    SuspendAction { payOrderCall(orderNo, payType, reserve, targetAccount) }
