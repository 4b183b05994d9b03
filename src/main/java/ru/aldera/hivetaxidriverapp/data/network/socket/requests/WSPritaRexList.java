/*
 * Fetches the list of driver plan infos. request() sends PritaRex.getList with no params. On
 * success handle() posts the parsed list as BusPritaRexList; on error it posts nothing and records
 * to Crashlytics a RuntimeException that carries the error as JSON.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexList;

public final class WSPritaRexList extends WSMessage {

	@SerializedName("result")
	List<WS_DriverPlanInfo> result;

	public static void request() {
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
	}

	private static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSPritaRexList.class;
		}

		private Request() {
			super("PritaRex.getList");
		}
	}

	@Override
	public void handle() {
		super.handle();

		if (this.error != null) {
			// Failures are not passed to listeners; they appear only as non-fatal reports built
			// from the error's JSON.
			FirebaseCrashlytics.getInstance().recordException(new RuntimeException("errorWSPritaRexList = " + new Gson().toJson(this.error)));
		} else {
			App.instance.getComponent().getHiveBus().post(new BusPritaRexList(result));
		}
	}
}
