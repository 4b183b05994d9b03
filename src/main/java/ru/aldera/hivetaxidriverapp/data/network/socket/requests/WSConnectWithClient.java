/*
 * Asks the server to connect a call with the client of an order and announces success on the event
 * bus. request() sends CTI.call.connectClient with the contact and order ids. handle() posts
 * BusConnectWithClientSuccess only when the reply carries no error, and a failure posts nothing
 * from here.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithClientSuccess;

public final class WSConnectWithClient extends WSMessage {

	public static void request(long contactId, long orderId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(contactId, orderId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSConnectWithClient.class;
		}

		private Request(long contactId, long orderId) {
			super("CTI.call.connectClient");
			this.params = new ParamsConnectWithClient(contactId, orderId);
		}

		/**
		 * Serialized by Gson as the call's params, under the keys contactId and orderId.
		 */
		private static final class ParamsConnectWithClient extends WSRequest.Params {

			@SerializedName("contactId")
			final long contactId;

			@SerializedName("orderId")
			final long orderId;

			private ParamsConnectWithClient(long contactId, long orderId) {
				this.contactId = contactId;
				this.orderId = orderId;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();
		if (this.error == null) {
			App.instance.getComponent().getHiveBus().post(new BusConnectWithClientSuccess());
		}
	}


}
