package com.nn.accelerator.overseas.ui.other.file.util

import java.io.File

/** Deletes this folder with everything in it (or this file). */
fun File.deleteDirWithFile(): Boolean = deleteRecursively()
