/*
 * Holds a single final boolean, isDown, given to the constructor.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusDownDragle {
    public final boolean isDown;

    public BusDownDragle(boolean isDown) {
        this.isDown = isDown;
    }
}
