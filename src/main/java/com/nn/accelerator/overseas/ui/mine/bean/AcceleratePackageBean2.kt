package com.nn.accelerator.overseas.ui.mine.bean

/**
 * A time package on sale (dbId is its id for orders), priced in dollars and bought through its Google product id.
 */
data class AcceleratePackageBean2(
    val dbId: Long? = null,
    val vipComboName: String? = null,
    val priceUnitDollarDay: Double? = null,
    val preferentialDollarPrice: Double? = null,
    val isHot: Int? = null,
    val googleProductId: String? = null,
)
