/*
 * Immutable holder for a nullable LongArray of options, with no behaviour.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusCarOptionsUpdated(val options: LongArray?) {
}
