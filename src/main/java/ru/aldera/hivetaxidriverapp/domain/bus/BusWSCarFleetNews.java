/*
 * Carries an ArrayList of WS_Article in a final field; the caller's list is stored as is, not
 * copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article;

public final class BusWSCarFleetNews {
    public final ArrayList<WS_Article> result;

    public BusWSCarFleetNews(ArrayList<WS_Article> result) {
        this.result = result;
    }
}
