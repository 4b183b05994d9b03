/*
 * Carries one result string in a final field, stored as passed.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusPritaRexActivate {
    public final String result;

    public BusPritaRexActivate(String result) {
        this.result = result;
    }
}
