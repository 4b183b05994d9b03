/*
 * Sends an "Order.complete" request (version 2.1) over the web socket and, when the reply arrives,
 * posts a completion event for that order. request() builds the message, records its request id
 * against the order id in a shared static map, sends it, and calls removeSavedId for the order.
 * handle() runs on the reply, takes the order id back out of the map by the reply's id, and posts
 * BusOrderCompleted only if the reply carries no error. The params class holds the tariff track
 * lists, optional time, cost correction, bonuses and offline timestamp that Gson serializes.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TrackInput;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RouteDto;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted;

public final class WSOrderComplete extends WSMessage {

	/**
	 * Links each outgoing request id to its order id until handle() consumes it.
	 */
	private static final Map<Integer, Long> requestedOrderIds = new HashMap<>();

	/**
	 * Request ----------------------------------------------------------------------------------------------------------
	 */

	public static void request(Request.ParamsOrderComplete params) {
		Request request = new Request(params);
		// Stored before sending so the entry already exists when the reply is handled.
		requestedOrderIds.put(request.id, params.id);
		App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(request);
		App.instance.getComponent().getDriverState().removeSavedId(params.id);
	}

	public static final class Request extends WSRequest {

		@Override
		public Class getHandlerClass() {
			return WSOrderComplete.class;
		}

		public Request(ParamsOrderComplete params) {
			super("Order.complete", "2.1");
			this.params = params;
		}

		public static final class ParamsOrderComplete extends WSRequest.Params {

			@SerializedName("id")
			public final long id;

			@SerializedName("time")
			WS_TimeDto time;

			@SerializedName("route")
			WS_RouteDto route;

			@SerializedName("quanetro")
			final DtoQuanetro quanetro;

			@SerializedName("costCorrection")
			final BigDecimal costCorrection;

			@SerializedName("bonuses")
			final Float bonuses;

			@SerializedName("offlineDt")
			String offlineDt;

			@SerializedName("readyForPaymentStatus")
			Boolean readyForPaymentStatus;

			public ParamsOrderComplete(long id,
									   List<TrackInput> normalTariffTrackInputList,
									   List<TrackInput> contractorTariffTrackInputList,
									   int basedOnRouteCost,
									   BigDecimal costCorrection,
									   Float bonuses,
									   String offlineDt,
									   Boolean readyForPaymentStatus) {

				this.id = id;
				// Zero or negative leaves time null, which Gson omits by default.
				if (basedOnRouteCost > 0) {
					time = new WS_TimeDto(basedOnRouteCost);
				}
				quanetro = new DtoQuanetro();
				quanetro.ordinary = normalTariffTrackInputList;
				// A null contractor list leaves the field null rather than empty.
				if (contractorTariffTrackInputList != null) {
					this.quanetro.contractor = contractorTariffTrackInputList;
				}
				this.costCorrection = costCorrection;
				this.bonuses = bonuses;
				this.offlineDt = offlineDt;
				this.readyForPaymentStatus = readyForPaymentStatus;
			}
		}
	}

	static class DtoQuanetro {

		@SerializedName("ordinary")
		List<TrackInput> ordinary;

		@SerializedName("contractor")
		List<TrackInput> contractor;
	}

	/**
	 * Response ---------------------------------------------------------------------------------------------------------
	 */

	@Override
	public void handle() {
		super.handle();

		// Using remove means each request id yields at most one event; a reply with an unknown id
		// posts nothing.
		Long orderId = requestedOrderIds.remove(id);
		if(orderId != null && error == null){
			App.instance.getComponent().getHiveBus().post(new BusOrderCompleted(orderId));
		}
	}
}
