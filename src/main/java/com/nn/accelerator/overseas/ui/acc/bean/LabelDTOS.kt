package com.nn.accelerator.overseas.ui.acc.bean

/**
 * A label shown on a game (GameBean.labelDTOS).
 */
data class LabelDTOS(
    val labelName: String? = null,
)
