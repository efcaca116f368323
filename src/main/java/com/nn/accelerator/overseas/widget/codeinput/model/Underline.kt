package com.nn.accelerator.overseas.widget.codeinput.model

/**
 * The line under one code cell, from (fromX, fromY) to (toX, toY).
 */
class Underline(val fromX: Float, val fromY: Float, val toX: Float, val toY: Float)
