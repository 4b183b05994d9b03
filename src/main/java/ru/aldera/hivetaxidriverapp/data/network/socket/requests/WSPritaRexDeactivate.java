/*
 * Deactivates a plan activation by its activation id and only logs the outcome. request() sends
 * PritaRex.deactivate. handle() posts no event and changes no state; it writes to the debug log
 * either the error, serialized to JSON with a new Gson, or a fixed success line.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

import timber.log.Timber;

public final class WSPritaRexDeactivate extends WSMessage {

	public static void request(String activationId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(activationId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSPritaRexDeactivate.class;
		}

		private Request(String activationId) {
			super("PritaRex.deactivate");
			this.params = new ParamsPritaRexDeactivate(activationId);
		}

		private static final class ParamsPritaRexDeactivate extends WSRequest.Params {

			@SerializedName("activationId")
			final String activationId;

			private ParamsPritaRexDeactivate(String activationId) {
				this.activationId = activationId;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();

		if (this.error != null) {
			// Timber.tag applies only to the next log call, so it is repeated in each branch just
			// before Timber.d.
			Timber.tag("WPlansTest");
			Timber.d("errorWSPritaRexDeactivate = %s", new Gson().toJson(this.error));
		} else {
			Timber.tag("WPlansTest");
			Timber.d("WSPritaRexDeactivate = ");
		}
	}


}
