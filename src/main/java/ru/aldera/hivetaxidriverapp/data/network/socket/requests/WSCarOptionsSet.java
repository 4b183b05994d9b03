/*
 * Sends a change to one car option and tells listeners whether to reload. request() wraps the
 * option id and flag in a Car.options.set call. handle() posts BusCarOptionsSet on every reply,
 * with true when no error was set and false otherwise.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsSet;

public final class WSCarOptionsSet extends WSMessage {

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	public static void request(long optionId, Boolean enabled) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(optionId, enabled));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSCarOptionsSet.class;
		}

		private Request(long optionId, boolean enabled) {
			super("Car.options.set");
			this.params = new ParamsCarOptionsSet(optionId, enabled);
		}

		private static final class ParamsCarOptionsSet extends WSRequest.Params {

			@SerializedName("optionId")
			final long optionId;

			@SerializedName("enabled")
			final boolean enabled;

			private ParamsCarOptionsSet(long optionId, boolean enabled) {
				this.optionId = optionId;
				this.enabled = enabled;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();

		// A failed set still posts an event, so listeners hear of both outcomes, but only success
		// asks for a reload.
		boolean forceLoad = (this.error == null);
		App.instance.getComponent().getHiveBus().post(new BusCarOptionsSet(forceLoad));
	}
}
