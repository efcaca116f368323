/*
 * An interface with no members that extends Serializable, so every implementer is serializable.
 */
package com.nn.accelerator.overseas.util

import java.io.Serializable

interface UnProguard : Serializable
