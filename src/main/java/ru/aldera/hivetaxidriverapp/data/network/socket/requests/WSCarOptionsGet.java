/*
 * Fetches the car option list over the web socket and republishes it on the app event bus.
 * request() sends a Car.options.get call with no params; when the reply arrives, handle() runs the
 * inherited handling and posts the options from result as a BusCarOptionsGet event only if no
 * error was set.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOptionsGet;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet;

public final class WSCarOptionsGet extends WSMessage {

	/**
	 * Filled by Gson from the reply's result field and read only on the success path.
	 */
	@SerializedName("result")
	private WS_CarOptionsGet result;

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	public static void request() {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSCarOptionsGet.class;
		}

		public Request() {
			super("Car.options.get");
		}
	}

	@Override
	public void handle() {
		super.handle();
		if (this.error == null) {
			App.instance.getComponent().getHiveBus().post(new BusCarOptionsGet(result.getOptions()));
		}
	}
}
