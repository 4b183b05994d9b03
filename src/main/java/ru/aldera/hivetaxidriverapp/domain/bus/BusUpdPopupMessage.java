/*
 * Carries one message String in a final field, set at construction.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusUpdPopupMessage {

    public final String message;

    public BusUpdPopupMessage(String message) {
        this.message = message;
    }
}
