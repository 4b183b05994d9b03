/*
 * Carries one final message string, stored exactly as passed, possibly null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusErrorWSCarFleetNews {
    public final String message;

    public BusErrorWSCarFleetNews(String message) {
        this.message = message;
    }
}
