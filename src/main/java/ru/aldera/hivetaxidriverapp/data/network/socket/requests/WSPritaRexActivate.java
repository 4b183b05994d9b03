/*
 * Activates a driver plan by id and passes the server's string result on. request() sends
 * PritaRex.activate with driverPlanId. handle() posts BusPritaRexActivate with result only when no
 * error was set, so a failed activation posts nothing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivate;

public final class WSPritaRexActivate extends WSMessage {

	/**
	 * Filled by Gson with the reply's result as a plain string, which is handed unchanged to the
	 * bus event.
	 */
	@SerializedName("result")
	String result;

	public static void request(String driverPlanId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(driverPlanId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSPritaRexActivate.class;
		}

		private Request(String driverPlanId) {
			super("PritaRex.activate");
			this.params = new ParamsPritaRexActivate(driverPlanId);
		}

		private static final class ParamsPritaRexActivate extends WSRequest.Params {

			/**
			 * Sent as a string, not a number, under the key driverPlanId.
			 */
			@SerializedName("driverPlanId")
			final String driverPlanId;

			private ParamsPritaRexActivate(String driverPlanId) {
				this.driverPlanId = driverPlanId;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();

		if (this.error == null) {
			App.instance.getComponent().getHiveBus().post(new BusPritaRexActivate(result));
		}
	}
}
