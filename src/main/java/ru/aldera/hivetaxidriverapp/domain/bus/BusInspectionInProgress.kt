/*
 * Wraps one non-null message string and has no behaviour.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusInspectionInProgress(val message: String) {
}
