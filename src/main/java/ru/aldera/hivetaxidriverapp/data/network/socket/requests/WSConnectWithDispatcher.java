/*
 * Asks the server to connect a call with the dispatcher for a given contact. request() sends
 * CTI.call.connectDispatcher with only the contact id. handle() posts
 * BusConnectWithDispatcherSuccess when the reply has no error and posts nothing on failure, so
 * listeners learn only of success.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithDispatcherSuccess;

public final class WSConnectWithDispatcher extends WSMessage {

	public static void request(long contactId) {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(contactId));
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSConnectWithDispatcher.class;
		}

		private Request(long contactId) {
			super("CTI.call.connectDispatcher");
			this.params = new ParamsConnectWithDispatcher(contactId);
		}

		private static final class ParamsConnectWithDispatcher extends WSRequest.Params {

			@SerializedName("contactId")
			final long contactId;

			private ParamsConnectWithDispatcher(long contactId) {
				this.contactId = contactId;
			}
		}
	}

	@Override
	public void handle() {
		super.handle();
		// Unlike the client variant, no order id is sent, and the success event carries no data.
		if (this.error == null) {
			App.instance.getComponent().getHiveBus().post(new BusConnectWithDispatcherSuccess());
		}
	}
}
