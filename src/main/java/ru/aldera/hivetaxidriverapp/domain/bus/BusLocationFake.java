/*
 * Holds no data; only the class itself gives an instance its meaning.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusLocationFake {
}
