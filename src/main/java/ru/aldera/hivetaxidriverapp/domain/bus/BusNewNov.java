/*
 * Empty class; unlike a final class, it can be subclassed.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public class BusNewNov {
}
