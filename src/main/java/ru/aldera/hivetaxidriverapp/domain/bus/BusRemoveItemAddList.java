/*
 * Holds an int position; nothing checks that it is non-negative.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusRemoveItemAddList {

    public final int position;

    public BusRemoveItemAddList(int position) {
        this.position = position;
    }
}
