// Dispatch-server stand-in (stubs/server): the chat WebSocket of one order (path /chat/order/{id}), JSON-RPC 2.0 as the
// app's WsChatConnector writes and reads it. On open the messages so far (chat.messagesFound); the driver's
// chat.sendMessage is kept and acknowledged (chat.messageSent, with the message's id); chat.readMessages marks the
// client's messages read (chat.messagesRead). The client's messages come from the order's seed ("clientChat") and
// DispatchServer.clientWrites, as chat.messageReceived.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class ChatSession extends WebSocketListener {

    private final State state;
    private final long orderId;

    ChatSession(State state, long orderId) {
        this.state = state;
        this.orderId = orderId;
    }

    /** The order's messages, kept by the stand-in for its chat. */
    static List<JsonObject> messages(State state, long orderId) {
        return state.chats.computeIfAbsent(orderId, id -> new ArrayList<>());
    }

    /** A message of the driver or the client ("Driver" / "Passenger"), kept with the order's chat. */
    static JsonObject add(State state, long orderId, String source, String text) {
        List<JsonObject> list = messages(state, orderId);
        JsonObject message = new JsonObject();
        message.addProperty("id", list.size() + 1);
        JsonObject sender = new JsonObject();
        sender.addProperty("id", "Driver".equals(source) ? 1 : 2);
        message.add("sender", sender);
        message.addProperty("text", text);
        message.addProperty("source", source);
        message.addProperty("status", "sent");
        message.addProperty("createdAt", ZonedDateTime.now(ZoneId.of(state.seed.timeZone)).withNano(0)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        list.add(message);
        return message;
    }

    /** The client writes: kept, and sent to the driver's chat if it is open. */
    static void clientWrites(State state, long orderId, String text) {
        JsonObject params = new JsonObject();
        params.add("message", add(state, orderId, "Passenger", text));
        WebSocket socket = state.chatSockets.get(orderId);
        if (socket != null) socket.send(event(null, "chat.messageReceived", params).toString());
    }

    private static JsonObject event(JsonElement id, String method, JsonObject params) {
        JsonObject event = new JsonObject();
        event.addProperty("jsonrpc", "2.0");
        if (id != null) event.add("id", id);
        event.addProperty("method", method);
        event.add("params", params);
        return event;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        synchronized (state) {
            state.chatSockets.put(orderId, socket);
        }
        // the chat's history follows the connection a moment later, as the server looks it up
        java.util.concurrent.CompletableFuture.delayedExecutor(500, java.util.concurrent.TimeUnit.MILLISECONDS).execute(() -> sendHistory(socket));
    }

    private void sendHistory(WebSocket socket) {
        synchronized (state) {
            JsonObject found = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject message : messages(state, orderId)) list.add(message);
            found.add("messages", list);
            socket.send(event(null, "chat.messagesFound", found).toString());
        }
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject request = JsonParser.parseString(text).getAsJsonObject();
        String method = request.has("method") ? request.get("method").getAsString() : "";
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        synchronized (state) {
            if ("chat.sendMessage".equals(method)) {
                JsonObject message = add(state, orderId, "Driver", params.get("text").getAsString());
                System.out.println("[dispatch stand-in] chat of order " + orderId + ": the driver writes \"" + params.get("text").getAsString() + "\"");
                JsonObject sent = new JsonObject();
                sent.add("messageId", message.get("id"));
                socket.send(event(request.get("id"), "chat.messageSent", sent).toString());
            } else if ("chat.readMessages".equals(method)) {
                JsonArray read = new JsonArray();
                for (JsonElement id : params.getAsJsonArray("ids")) {
                    for (JsonObject message : messages(state, orderId)) {
                        if (message.get("id").equals(id) && "Passenger".equals(message.get("source").getAsString())) {
                            message.addProperty("status", "read");
                            read.add(id);
                        }
                    }
                }
                JsonObject done = new JsonObject();
                done.add("messagesIds", read);
                socket.send(event(null, "chat.messagesRead", done).toString());
            }
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        synchronized (state) {
            state.chatSockets.remove(orderId, socket);
        }
    }
}
