package com.solnevik.schedule.commons

/**
 * The texts a picker wheel offers, in order.
 */
class StringWheelAdapter(val items: List<String>)
