// Dispatch-server stand-in (stubs/server): the REST side of the HiveTaxi dispatch server, for the
// paths the app calls through ApiCentral (central server list) and HRApi (dictionaries,
// registration, phone login, callsign lookup). Answers use the app's envelopes:
// {"result": ...} or {"error": {"code": "...", "message": "..."}} (HRError), always with HTTP 200,
// and {"URLS": [{"prio", "url"}]} (CentralConnectionsResult) for the central request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class Rest {

    // Error codes (HRError.code). The app knows -40833 (phone unknown: it shows the phone dialog);
    // for the others it shows the message.
    static final String ERR_PHONE_UNKNOWN = "-40833";
    static final String ERR_WRONG_CODE = "-40834";
    static final String ERR_PHONE_TAKEN = "-40835";
    static final String ERR_NOT_FOUND = "-40404";
    static final String ERR_BAD_PARAMS = "-32602";
    static final String ERR_AUTH = "-10010";

    private final State state;
    private int sendCount = 0;

    private final MoneyRest money;
    private final PrinonoRest prinono;

    Rest(State state) {
        this.state = state;
        this.money = new MoneyRest(state, this);
        this.prinono = new PrinonoRest(state, this);
    }

    MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        synchronized (state) {
            if (path.matches("/api/driver-app/\\d\\.\\d/(accounts|history)(/.*)?")) {
                return money.handle(request, path);
            }
            if (path.startsWith("/bank/cards/")) return money.bankPage(url);
            if (path.startsWith("/api/driver-app/1.0/prinono/")) return prinono.handle(request, path);
            if ("/api/driver-app/1.0/settings".equals(path) || "/api/driver-app/1.0/settings/avatar".equals(path)) {
                return driverSettings(request, path);
            }
            if ("/api/driver-app/1.0/inspections/uploads/link".equals(path) || path.startsWith("/inspections/uploads/")) {
                return inspectionUpload(request, url, path);
            }
            if ("GET".equals(method)) {
                switch (path) {
                    case "/api/driver/app/1.0/settings/connection":
                        return connections(request, url);
                    case "/api/driver-app/1.0/dict/countries":
                        return ok(wrap("countries", countries()));
                    case "/api/driver-app/1.0/dict/fleets":
                        return ok(result(fleets()));
                    case "/api/driver-app/2.0/dict/car/reg-num-masks":
                        return ok(result(regNumMasks()));
                    case "/api/driver-app/1.0/dict/car/brands":
                        return ok(wrap("items", items(state.seed.brands, -1)));
                    case "/api/driver-app/1.0/dict/car/models":
                        return ok(models(url.queryParameter("brand")));
                    case "/api/driver-app/1.0/dict/car/colors":
                        return ok(wrap("items", items(state.seed.colors, -1)));
                    case "/api/driver-app/1.0/dict/car/body-types":
                        return ok(wrap("items", items(state.seed.bodyTypes, -1)));
                    case "/api/driver-app/1.0/driver/confirm":
                        return ok(confirm(url.queryParameter("id"), url.queryParameter("code")));
                    case "/api/driver-app/1.0/driver/resubmit":
                        return ok(resubmit(url.queryParameter("id"), url.queryParameter("confirmationType")));
                    case "/api/driver-app/1.1/profile/register":
                        return ok(register(url.queryParameter("phone"), url.queryParameter("confirmationType")));
                    case "/api/driver-app/1.1/profile/verify":
                        return ok(verify(url.queryParameter("phone"), url.queryParameter("code")));
                    case "/api/driver-app/1.0/driver/find-driver":
                        return ok(findDriver(request, path, url.queryParameter("callsign")));
                    case "/api/driver-app/1.0/car":
                        return ok(carInfo(request, path));
                }
            } else if ("POST".equals(method) && "/api/driver-app/2.0/driver/submit".equals(path)) {
                return ok(submit(request.getBody().readUtf8()));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    // ---- central server: where the organization's server is (this same stand-in) ----

    private MockResponse connections(RecordedRequest request, HttpUrl url) {
        State.Organization org = state.seed.organization;
        String appId = url.queryParameter("appId");
        String orgCode = url.queryParameter("orgCode");
        boolean known = (appId != null && appId.equals(org.appId))
                || (orgCode != null && orgCode.equals(String.valueOf(org.orgCode)));
        if (!known) return new MockResponse().setResponseCode(404);

        String host = request.getHeader("Host");
        if (host == null) host = url.host() + ":" + url.port();
        JsonObject entry = new JsonObject();
        entry.addProperty("prio", 1);
        entry.addProperty("url", "http://" + host);
        JsonArray urls = new JsonArray();
        urls.add(entry);
        JsonObject body = new JsonObject();
        body.add("URLS", urls);
        return ok(body);
    }

    // ---- dictionaries ----

    private JsonArray countries() {
        State.Country c = state.seed.country;
        JsonObject country = new JsonObject();
        country.addProperty("code", c.code);
        country.addProperty("name", c.name);
        country.addProperty("phonePrefix", c.phonePrefix);
        country.addProperty("mask", c.phoneMask);
        JsonArray list = new JsonArray();
        list.add(country);
        return list;
    }

    private JsonArray fleets() {
        JsonObject fleet = new JsonObject();
        fleet.addProperty("name", state.seed.fleet.name);
        fleet.addProperty("fleetId", state.seed.fleet.fleetId);
        JsonArray list = new JsonArray();
        list.add(fleet);
        return list;
    }

    private JsonArray regNumMasks() {
        JsonArray list = new JsonArray();
        for (State.RegNumMask m : state.seed.country.regNumMasks) {
            JsonObject mask = new JsonObject();
            mask.addProperty("maskName", m.maskName);
            mask.addProperty("maskId", m.maskId);
            list.add(mask);
        }
        return list;
    }

    private static JsonArray items(Iterable<State.Item> items, int brandId) {
        JsonArray list = new JsonArray();
        for (State.Item i : items) {
            if (brandId >= 0 && i.brandId != brandId) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", i.id);
            item.addProperty("name", i.name);
            list.add(item);
        }
        return list;
    }

    private JsonObject models(String brand) {
        int brandId = number(brand);
        if (brandId < 0 || State.item(state.seed.brands, brandId) == null) {
            return error(ERR_NOT_FOUND, "Unknown brand " + brand);
        }
        return wrap("items", items(state.seed.models, brandId));
    }

    // ---- registration of a new driver ----

    private JsonObject submit(String body) {
        JsonObject q;
        try {
            q = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(ERR_BAD_PARAMS, "The request is not JSON");
        }
        String phone = State.digits(string(q, "phone"));
        if (phone.length() < 7) return error(ERR_BAD_PARAMS, "Wrong phone number");
        if (state.driverByPhone(phone) != null) return error(ERR_PHONE_TAKEN, "This phone is already registered");
        if (isEmpty(string(q, "firstName")) || isEmpty(string(q, "lastName"))) {
            return error(ERR_BAD_PARAMS, "First and last name are required");
        }
        JsonObject car = q.has("car") && q.get("car").isJsonObject() ? q.getAsJsonObject("car") : null;
        if (car == null) return error(ERR_BAD_PARAMS, "The car is missing");
        State.Item model = State.item(state.seed.models, intOf(car, "modelId"));
        if (model == null) return error(ERR_BAD_PARAMS, "Unknown car model");
        if (State.item(state.seed.colors, intOf(car, "colorId")) == null) return error(ERR_BAD_PARAMS, "Unknown car colour");
        if (State.item(state.seed.bodyTypes, intOf(car, "bodyTypeId")) == null) return error(ERR_BAD_PARAMS, "Unknown body type");
        String regNum = string(car, "regNum");
        if (isEmpty(regNum)) return error(ERR_BAD_PARAMS, "The registration number is missing");
        if (car.has("regNumMaskId") && !car.get("regNumMaskId").isJsonNull()) {
            State.RegNumMask mask = state.regNumMask(car.get("regNumMaskId").getAsLong());
            if (mask == null) return error(ERR_BAD_PARAMS, "Unknown registration number mask");
            if (java.util.Arrays.stream(mask.mask.split("\\|")).noneMatch(m -> fitsMask(regNum, m))) return error(ERR_BAD_PARAMS, "The registration number does not fit " + mask.mask);
        }
        State.Registration r = state.addRegistration(q);
        State.sendCode("+" + phone, r.code, string(q, "confirmationType"));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", r.id);
        return wrap("data", answer);
    }

    private JsonObject confirm(String id, String code) {
        State.Registration r = state.registrations.get(number(id));
        if (r == null) return error(ERR_NOT_FOUND, "No registration " + id);
        if (code == null || !r.code.equals(code.trim())) return error(ERR_WRONG_CODE, "Wrong confirmation code");
        State.Driver d = state.addDriver(r);
        JsonObject answer = new JsonObject();
        answer.add("auth", credential(state.issueCredential("worker", d.id)));
        answer.add("profile", profile(d));
        return result(answer);
    }

    private JsonObject resubmit(String id, String confirmationType) {
        State.Registration r = state.registrations.get(number(id));
        if (r == null) return error(ERR_NOT_FOUND, "No registration " + id);
        r.code = state.newCode(4);
        State.sendCode("+" + State.digits(string(r.request, "phone")), r.code, confirmationType);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", r.id);
        return result(answer);
    }

    // ---- login by phone (code by SMS or call) or by a car's 12-digit code ----

    private JsonObject register(String phone, String confirmationType) {
        State.Driver d = state.driverByPhone(phone);
        if (d == null) return error(ERR_PHONE_UNKNOWN, "No driver with the phone " + phone);
        String code = state.newCode(4);
        state.phoneCodes.put(State.digits(d.phone), code);
        State.sendCode(d.phone, code, confirmationType);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", ++sendCount);
        return result(answer);
    }

    private JsonObject verify(String phone, String code) {
        String entered = code == null ? "" : code.replaceAll("\\s", "");
        if (phone == null) {
            State.Car car = state.carByLoginCode(entered);
            if (car == null) return error(ERR_WRONG_CODE, "Wrong registration code");
            return result(credential(state.issueCredential("car", car.id)));
        }
        State.Driver d = state.driverByPhone(phone);
        if (d == null) return error(ERR_PHONE_UNKNOWN, "No driver with the phone " + phone);
        String sent = state.phoneCodes.get(State.digits(d.phone));
        if (sent == null) return error(ERR_WRONG_CODE, "No code was sent to this phone");
        if (!sent.equals(entered)) return error(ERR_WRONG_CODE, "Wrong confirmation code");
        state.phoneCodes.remove(State.digits(d.phone));
        return result(credential(state.issueCredential("worker", d.id)));
    }

    // ---- the driver's own settings (signed with the driver's identity) ----

    /**
     * GET: {avatarLink, bankPhoneNumber, rating: {value, totalRides}}; PATCH {bankPhoneNumber}: changes it;
     * PUT settings/avatar (the photo's bytes): the new avatar, then served at the avatarLink it gives.
     */
    private MockResponse driverSettings(RecordedRequest request, String path) {
        State.Driver d = signedDriver(signedBy(request, path));
        if (d == null) return new MockResponse().setResponseCode(401);
        if (path.endsWith("/avatar")) {
            if ("PUT".equals(request.getMethod())) {
                d.avatar = request.getBody().readByteArray();
                d.avatarLink = path;
                return new MockResponse().setResponseCode(204);
            }
            if (d.avatar == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new okio.Buffer().write(d.avatar));
        }
        if ("PATCH".equals(request.getMethod())) {
            JsonObject update = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            d.bankPhoneNumber = string(update, "bankPhoneNumber");
            return new MockResponse().setResponseCode(204);
        }
        JsonObject rating = new JsonObject();
        rating.addProperty("value", d.rating);
        rating.addProperty("totalRides", d.totalRides);
        JsonObject settings = new JsonObject();
        settings.addProperty("avatarLink", d.avatarLink);
        settings.addProperty("bankPhoneNumber", d.bankPhoneNumber);
        settings.add("rating", rating);
        return ok(settings);
    }

    /** The driver a call is signed for: the driver's own identity, or a car's device with the driver signed in on it. */
    State.Driver signedDriver(State.Credential c) {
        if (c != null && "worker".equals(c.owner)) return state.driverById(c.subjectId);
        if (c != null && "car".equals(c.owner)) {
            for (SocketSession s : state.sessions.values()) if (s.car != null && s.car.id == c.subjectId) return s.driver;
        }
        return null;
    }

    /**
     * GET inspections/uploads/link?carId=N (signed for the driver): where the inspection's photos go, an
     * address of the fleet's storage; POST there (multipart, a part a photo): the car's inspection waits for
     * the fleet's review of the photos ("uploaded"), and a shift may begin on it again.
     */
    private MockResponse inspectionUpload(RecordedRequest request, HttpUrl url, String path) {
        if (path.startsWith("/inspections/uploads/")) {
            State.Car car = state.carById(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
            if (car == null || !"POST".equals(request.getMethod())) return new MockResponse().setResponseCode(404);
            car.inspection = "uploaded";
            return new MockResponse().setResponseCode(204);
        }
        State.Driver d = signedDriver(signedBy(request, path));
        State.Car car = d == null ? null : state.carById(Long.parseLong(url.queryParameter("carId")));
        if (car == null) return new MockResponse().setResponseCode(d == null ? 401 : 404);
        return ok(wrap("uploadLink", new com.google.gson.JsonPrimitive(url.newBuilder().encodedPath("/inspections/uploads/" + car.id).query(null).toString())));
    }

    // ---- calls signed with the identity/secret of a car's device ----

    private JsonObject findDriver(RecordedRequest request, String path, String callSign) {
        State.Credential c = signedBy(request, path);
        if (c == null || !"car".equals(c.owner)) return error(ERR_AUTH, "Invalid identity");
        State.Driver d = state.driverByCallSign(callSign);
        if (d == null || !d.carIds.contains(c.subjectId)) {
            return error(ERR_NOT_FOUND, "No driver with the call sign " + callSign + " for this car");
        }
        JsonObject answer = profile(d);
        answer.add("car", wsCar(state, state.carById(c.subjectId)));
        return result(answer);
    }

    private JsonObject carInfo(RecordedRequest request, String path) {
        State.Credential c = signedBy(request, path);
        if (c == null || !"car".equals(c.owner)) return error(ERR_AUTH, "Invalid identity");
        State.Car car = state.carById(c.subjectId);
        State.Item model = State.item(state.seed.models, car.modelId);
        State.Item brand = model == null ? null : State.item(state.seed.brands, model.brandId);
        State.Item color = State.item(state.seed.colors, car.colorId);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", car.id);
        answer.addProperty("brand", brand == null ? "" : brand.name);
        answer.addProperty("model", model == null ? "" : model.name);
        answer.addProperty("color", color == null ? "" : color.name);
        answer.addProperty("regNumber", car.regNumber);
        return wrap("car", answer);
    }

    /**
     * The HMAC headers: "Date: <any date text>" and
     * "Authentication: <identity>:<Base64(HMAC-SHA256(Base64-decoded secret, METHOD, path and Date joined by newlines))>",
     * the path without the query. Returns the caller's credential, or null.
     */
    State.Credential signedBy(RecordedRequest request, String path) {
        String date = request.getHeader("Date");
        String auth = request.getHeader("Authentication");
        if (date == null || auth == null) return null;
        auth = auth.substring(auth.lastIndexOf(' ') + 1);
        int colon = auth.lastIndexOf(':');
        if (colon < 0) return null;
        State.Credential c = state.credential(auth.substring(0, colon));
        if (c == null) return null;
        String expected = hmac(c.secret, request.getMethod() + "\n" + path + "\n" + date);
        return expected.equals(auth.substring(colon + 1)) ? c : null;
    }

    static String hmac(String base64Key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(base64Key), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shapes ----

    private static JsonObject credential(State.Credential c) {
        JsonObject auth = new JsonObject();
        auth.addProperty("identity", c.identity);
        auth.addProperty("owner", c.owner);
        auth.addProperty("secret", c.secret);
        return auth;
    }

    private static JsonObject profile(State.Driver d) {
        JsonObject p = new JsonObject();
        p.addProperty("id", d.id);
        p.addProperty("callSign", d.callSign);
        p.addProperty("firstName", d.firstName);
        p.addProperty("lastName", d.lastName);
        p.addProperty("middleName", d.middleName);
        p.addProperty("phone", d.phone);
        return p;
    }

    /** A car as WS_Car (id, brandName, modelName, modelShortName, regnum, optionList). */
    static JsonObject wsCar(State state, State.Car car) {
        State.Item model = State.item(state.seed.models, car.modelId);
        State.Item brand = model == null ? null : State.item(state.seed.brands, model.brandId);
        JsonObject c = new JsonObject();
        c.addProperty("id", car.id);
        c.addProperty("brandName", brand == null ? "" : brand.name);
        c.addProperty("modelName", model == null ? "" : model.name);
        c.addProperty("modelShortName", model == null ? "" : model.name);
        c.addProperty("regnum", car.regNumber);
        JsonArray options = new JsonArray();
        if (state.seed.carOptions != null) for (State.CarOption o : state.seed.carOptions) {
            JsonObject option = new JsonObject();
            option.addProperty("id", o.id);
            option.addProperty("name", o.name);
            option.addProperty("state", car.optionIds.contains(o.id));
            option.addProperty("mutable", !o.locked);
            options.add(option);
        }
        c.add("optionList", options);
        return c;
    }

    private static boolean fitsMask(String regNum, String mask) {
        String letters = regNum.replaceAll("[\\s-]", "");
        StringBuilder slots = new StringBuilder();
        for (char m : mask.toCharArray()) if (m == '#' || m == 'U') slots.append(m);
        if (letters.length() != slots.length()) return false;
        for (int i = 0; i < letters.length(); i++) {
            char ch = letters.charAt(i);
            if (slots.charAt(i) == '#' ? !Character.isDigit(ch) : !Character.isLetter(ch)) return false;
        }
        return true;
    }

    static JsonObject result(JsonElement value) {
        return wrap("result", value);
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject body = new JsonObject();
        body.add(key, value);
        return body;
    }

    static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    static MockResponse ok(JsonObject body) {
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? -1 : e.getAsInt();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
