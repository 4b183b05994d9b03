/*
 * Holds a car id; the message is optional and defaults to null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusInspectionRequired(val carId: Long, val message: String? = null) {
}
