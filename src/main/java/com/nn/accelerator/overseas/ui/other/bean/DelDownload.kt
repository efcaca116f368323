/*
 * Request to delete a game's downloaded file, optionally removing its record too.
 */
package com.nn.accelerator.overseas.ui.other.bean

import java.io.File

class DelDownload(val gameBaseId: String, val file: File?, val deleteRecord:Boolean = false)
