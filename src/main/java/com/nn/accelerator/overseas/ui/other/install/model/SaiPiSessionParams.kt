package com.nn.accelerator.overseas.ui.other.install.model

/**
 * What a session installs.
 */
class SaiPiSessionParams(val apkSource: ApkSource)
