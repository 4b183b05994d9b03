/*
 * Sets up a started shift from the shift params. It stores the car id and marks the driver ready,
 * copies the matching car's call sign into the address, sends the WSPritaRexGetActive request and
 * posts a shift-started event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Shift;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive;
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted;

public final class WSMethodOnShiftStarted extends WSMessage {

    @SerializedName("params")
    WS_Shift params;

    @Override
    public void handle() {
        super.handle();
        DriverState driver = App.instance.getComponent().getDriverState();
        driver.carId = params.carId;
        driver.setReady(true);

        // The scan has no break, so if several cars share the id, the last match's call sign wins.
        // With no match, address keeps whatever value it held before.
        for(WS_Car car : App.instance.getComponent().getDriverState().getCars()) {
            if (params.carId == car.id) {
                App.instance.getComponent().getDriverState().address = car.callSign;
            }
        }

        WSPritaRexGetActive.request();

        App.instance.getComponent().getHiveBus().post(new BusShiftStarted());
    }
}
