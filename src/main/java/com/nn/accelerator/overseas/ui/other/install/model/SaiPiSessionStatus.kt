package com.nn.accelerator.overseas.ui.other.install.model

/**
 * Steps of an install session: created, its files being written and committed, then one of the two
 * outcomes.
 */
enum class SaiPiSessionStatus {
    CREATED,
    INSTALLING,
    INSTALLATION_SUCCEED,
    INSTALLATION_FAILED
}
