package app.mine.repository

/** Create an order for the goods. */
fun MineRepository.CreateOrderCoroutine(
    consumerType: Int, goodsId: String?, nbAmount: Int?, orderType: Int, targetAccount: String?
) = SuspendAction { createOrderCall(consumerType, goodsId, nbAmount, orderType, targetAccount) }
