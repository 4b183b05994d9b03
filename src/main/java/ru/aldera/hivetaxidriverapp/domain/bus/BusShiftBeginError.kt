package ru.aldera.hivetaxidriverapp.domain.bus

import com.google.gson.JsonElement

/**
 * Ошибка начала смены
 */
class BusShiftBeginError(val message: String, val data: JsonElement)
