/*
 * Carries one final boolean, isSuccess, fixed when the object is built.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusCarOptionsSet {
    public final boolean isSuccess;

    public BusCarOptionsSet(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
