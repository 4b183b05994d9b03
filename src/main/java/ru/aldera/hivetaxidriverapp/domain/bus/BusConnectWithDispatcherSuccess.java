/*
 * Empty final class: instances hold no data, so only their type matters.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusConnectWithDispatcherSuccess {
}
