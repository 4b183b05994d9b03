/*
 * Tears down driver state when the shift ends. It clears the car and address, marks the driver not
 * ready, empties the config and the order repository, and then posts a shift-ended event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import app.domain.store.DriverState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded;
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository;

public final class WSMethodOnShiftEnded extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        DriverState driver = App.instance.getComponent().getDriverState();
        // -1 stands for no car; WSMethodOnShiftStarted later sets a real id.
        driver.carId = -1;
        driver.address = null;
        driver.setReady(false);

        App.instance.getComponent().getConfig().clear();
        QuanetroRepository.getInstance().clearAll();
        App.instance.getComponent().getHiveBus().post(new BusShiftEnded());
    }
}
