package model.order

class TimedValue(val minutes: Int, val timestamp: Long)
