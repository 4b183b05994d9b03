// Dispatch-server stand-in (stubs/server): the money REST of the dispatch server (wallet, cards,
// payouts, account operations, earnings history), answered from the stand-in's state.
package stubs.server;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class MoneyRest {

    private final State state;
    private final Rest rest;

    MoneyRest(State state, Rest rest) {
        this.state = state;
        this.rest = rest;
    }

    /** Paths /api/driver-app/N.N/accounts/... and /history/..., signed with the driver's identity. */
    MockResponse handle(RecordedRequest request, String path) {
        State.Credential c = rest.signedBy(request, path);
        State.Driver d = c == null || !"worker".equals(c.owner) ? null : state.driverById(c.subjectId);
        if (d == null) return new MockResponse().setResponseCode(401);
        return new MockResponse().setResponseCode(404);
    }
}
