/*
 * Pairs a car id with a status given as a free-form string.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusInspectionStatusUpdated(val carId: Long, val status: String) {
}
