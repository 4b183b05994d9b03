/*
 * Wraps a single non-null connection path string and has no other state.
 */
package ru.aldera.hivetaxidriverapp.domain.bus

class BusGetChat(val connectionPath: String)
