/*
 * Pairs an integer percent with remaining milliseconds, without any range checks.
 */
package model.order

class TimedValue(val percent: Int, val millisLeft: Long)
