// Dispatch-server stand-in (stubs/server): the in-memory state of the HiveTaxi dispatch server
// (organization, fleet, country, car dictionaries, drivers, cars, tariff, issued identities,
// confirmation codes, pending registrations), loaded from stubs/server/seed.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class State {

    // ---- seed shapes ----

    static final class Organization {
        String name;
        String appId;
        int orgCode;
    }

    static final class Fleet {
        long fleetId;
        String name;
    }

    static final class RegNumMask {
        int maskId;
        String maskName;
        String mask;     // '#' a digit, 'U' a letter, anything else is a separator; formats split by '|'
    }

    static final class Country {
        String code;
        String name;
        String phonePrefix;
        String phoneMask;
        List<RegNumMask> regNumMasks;
    }

    static final class Item {
        int id;
        int brandId;     // models only
        String name;
    }

    static final class Car {
        long id;
        int modelId;
        int colorId;
        int bodyTypeId;
        int year;
        String regNumber;
        String loginCode; // the 12-digit code the car's device logs in with
        List<Long> optionIds = new ArrayList<>(); // the options the car has on
        String inspection; // the photo inspection's status ("appointed": no shift on the car until it is done)
    }

    /** A car option of the fleet; a locked one only the fleet switches. */
    static final class CarOption {
        long id;
        String name;
        boolean locked;
    }

    static final class Driver {
        long id;
        String phone;
        String pin;
        String callSign;
        String firstName;
        String lastName;
        String middleName;
        int gender;
        List<Long> carIds = new ArrayList<>();
        long balance;
        double rating;
        int totalRides;
        String bankPhoneNumber;
        String avatarLink;
        byte[] avatar; // the photo sent as the avatar, served at avatarLink
        // runtime: the car of the open shift (null: off shift), the last position, the push token
        Long shiftCarId;
        double latitude, longitude;
        String pushToken;
        JsonObject activation; // the active driver plan as WS_ActivationInfo, or null
        JsonObject returnTripTo; // the return trip's destination as WS_Address, or null
        boolean offersMuted;     // AutoOffer.mute: no automatic offers
        boolean discharging;     // Orders.discharging: near the end of the ride, the next order may be offered
    }

    static final class Stand {
        long id;
        String name;
        List<Long> queue = new ArrayList<>(); // driver ids, first in line first
    }

    static final class Seed {
        String timeZone;
        Organization organization;
        Fleet fleet;
        Country country;
        List<Item> brands;
        List<Item> models;
        List<Item> colors;
        List<Item> bodyTypes;
        List<Car> cars;
        List<CarOption> carOptions;
        List<Driver> drivers;
        JsonObject tariff;
        List<JsonObject> clientTariffs; // the tariffs of a driver's own ride (WS_ClientTariff), each with the order's check
        JsonObject configs;   // the fleet's settings sent to the app as Session.configs
        List<JsonObject> news; // CarFleetNews articles
        List<JsonObject> orders; // as WS_Order; the stand-in adds "driverId" when a driver takes one
        List<JsonObject> plans;  // driver plans as WS_DriverPlanInfo
        List<JsonObject> addresses; // the address book as WS_Address: searched and the nearest found
        List<Stand> stands;      // taxi stands with their queues of drivers
        Money money;          // the drivers' account operations, past orders, cards (MoneyRest)
        Prinono prinono;      // hitchhiking: places, tickets, the cost hint (PrinonoRest)
    }

    static final class Prinono {
        boolean enabled;      // the fleet runs the hitchhike service (PrinonoService.status)
        long cost;            // the cost hint of a new ticket
        List<Place> places = new ArrayList<>();
        List<Ticket> tickets = new ArrayList<>(); // the clients' (clientId) and the drivers' (driverId)
    }

    static final class Place {
        long id;
        String name;
        String parentName;
        double lat;
        double lon;
    }

    static final class Ticket {
        long id;
        Long clientId;
        Long driverId;
        long originId;
        String origin;
        long destinationId;
        String destination;
        int inDays;           // the seed's: the desired day counted from the start, at the time
        String time;
        String desiredDateTime;
        java.math.BigDecimal cost;
        String comment;
        String phone;
        String tags;          // Passenger, Cargo, Package, comma-separated
        JsonObject car;       // a driver's: the car (CarInfo)
        Long closedId;        // a driver's closed ticket: its place in the history
    }

    // ---- runtime state ----

    /** Credentials handed out at login: identity -> who it is and its secret. */
    static final class Credential {
        String identity;
        String secret;   // Base64 of the HMAC key
        String owner;    // "worker" (a driver) or "car" (a car's device)
        long subjectId;  // driver id or car id
    }

    /** A driver's registration waiting for its confirmation code. */
    static final class Registration {
        int id;
        JsonObject request;
        String code;
    }

    final Seed seed;
    final Map<String, Credential> credentials = new HashMap<>();
    final Map<Long, okhttp3.WebSocket> sockets = new HashMap<>();  // each driver's open session
    final Map<Long, SocketSession> sessions = new HashMap<>();      // and its state
    final Map<Long, List<JsonObject>> chats = new HashMap<>();       // each order's chat messages (ChatSession)
    final Map<Long, okhttp3.WebSocket> chatSockets = new HashMap<>(); // each order's open chat
    final Map<String, String> phoneCodes = new HashMap<>();      // phone digits -> code sent
    final Map<Integer, Registration> registrations = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextRegistrationId = 1;
    long offerSeconds = 30;   // how long an automatic offer waits for the driver's answer
    long paySeconds = 5;      // how long after a ride a client paying by card or through a partner takes to pay

    private State(Seed seed) {
        this.seed = seed;
        // an order's "inMinutes" places it from the stand-in's start: the client waits from then
        // (time; the driver is late after it), it was placed a quarter of an hour before
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of(seed.timeZone)).withNano(0);
        if (seed.orders != null) for (JsonObject o : seed.orders) {
            if (!o.has("inMinutes")) continue;
            String time = now.plusMinutes(o.get("inMinutes").getAsLong()).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            o.addProperty("time", time);
            o.addProperty("driverBeingLateStartTime", time);
            o.addProperty("indicateDt", now.minusMinutes(15).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        }
        // each order goes by the fleet's tariff: its name and type in the order's parameters (WS_Tariff)
        if (seed.orders != null && seed.tariff != null) for (JsonObject o : seed.orders) {
            if (!o.has("parameters")) o.add("parameters", new JsonObject());
            JsonObject tariff = new JsonObject();
            for (String key : new String[] {"id", "shortName", "typeId", "options"}) tariff.add(key, seed.tariff.get(key));
            o.getAsJsonObject("parameters").add("tariff", tariff);
        }
    }

    static State load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new State(new Gson().fromJson(reader, Seed.class));
        }
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    synchronized Driver driverByPhone(String phone) {
        String wanted = digits(phone);
        for (Driver d : seed.drivers) {
            if (!wanted.isEmpty() && digits(d.phone).equals(wanted)) return d;
        }
        return null;
    }

    synchronized Driver driverById(long id) {
        for (Driver d : seed.drivers) if (d.id == id) return d;
        return null;
    }

    synchronized Driver driverByCallSign(String callSign) {
        for (Driver d : seed.drivers) if (d.callSign != null && d.callSign.equals(callSign)) return d;
        return null;
    }

    synchronized Car carById(long id) {
        for (Car c : seed.cars) if (c.id == id) return c;
        return null;
    }

    synchronized Car carByLoginCode(String code) {
        for (Car c : seed.cars) if (c.loginCode != null && c.loginCode.equals(code)) return c;
        return null;
    }

    static Item item(List<Item> items, int id) {
        for (Item i : items) if (i.id == id) return i;
        return null;
    }

    RegNumMask regNumMask(long maskId) {
        for (RegNumMask m : seed.country.regNumMasks) if (m.maskId == maskId) return m;
        return null;
    }

    String newCode(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    /** Issues a new identity and secret for a driver ("worker") or a car's device ("car"). */
    synchronized Credential issueCredential(String owner, long subjectId) {
        byte[] id = new byte[12];
        byte[] key = new byte[32];
        random.nextBytes(id);
        random.nextBytes(key);
        Credential c = new Credential();
        c.identity = owner + "-" + subjectId + "-" + Base64.getUrlEncoder().withoutPadding().encodeToString(id);
        c.secret = Base64.getEncoder().encodeToString(key);
        c.owner = owner;
        c.subjectId = subjectId;
        credentials.put(c.identity, c);
        return c;
    }

    synchronized Credential credential(String identity) {
        return identity == null ? null : credentials.get(identity);
    }

    synchronized Registration addRegistration(JsonObject request) {
        Registration r = new Registration();
        r.id = nextRegistrationId++;
        r.request = request;
        r.code = newCode(4);
        registrations.put(r.id, r);
        return r;
    }

    /** Makes a confirmed registration a driver with the car from the request. */
    synchronized Driver addDriver(Registration r) {
        JsonObject q = r.request;
        JsonObject carRequest = q.getAsJsonObject("car");

        Car car = new Car();
        car.id = 1;
        for (Car c : seed.cars) car.id = Math.max(car.id, c.id + 1);
        car.modelId = carRequest.get("modelId").getAsInt();
        car.colorId = carRequest.get("colorId").getAsInt();
        car.bodyTypeId = carRequest.get("bodyTypeId").getAsInt();
        car.year = carRequest.has("year") ? carRequest.get("year").getAsInt() : 0;
        car.regNumber = carRequest.get("regNum").getAsString();
        seed.cars.add(car);

        Driver d = new Driver();
        d.id = 1;
        int callSign = 1;
        for (Driver o : seed.drivers) {
            d.id = Math.max(d.id, o.id + 1);
            try {
                callSign = Math.max(callSign, Integer.parseInt(o.callSign) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
        d.callSign = String.valueOf(callSign);
        d.phone = "+" + digits(Rest.string(q, "phone"));
        d.firstName = Rest.string(q, "firstName");
        d.lastName = Rest.string(q, "lastName");
        d.middleName = Rest.string(q, "middleName");
        d.gender = q.has("gender") ? q.get("gender").getAsInt() : 0;
        d.carIds.add(car.id);
        seed.drivers.add(d);
        registrations.remove(r.id);
        return d;
    }

    /** Prints what the SMS gateway (or the voice call) would tell the phone. */
    static void sendCode(String phone, String code, String via) {
        System.out.println("[dispatch stand-in] " + ("voice".equals(via) ? "CALL to " : "SMS to ")
                + phone + ": HiveTaxi code " + code);
        System.out.flush();
    }

    // ---- money: account operations, past orders, bank cards (answered by MoneyRest) ----

    /** Seed key "money"; "daysAgo" + "time" place an entry on a day counted back from the stand-in's start. */
    static final class Money {
        List<Operation> operations = new ArrayList<>();
        List<PastOrder> pastOrders = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        double feePercent;        // payout fee: percent of the amount plus a fixed part
        long feeFixed;
        long minWithdrawalAmount;
        long transferLimit;       // the most one transfer to another driver may move
    }

    /** An operation on a driver's account: cost > 0 a replenishment, cost < 0 a withdrawal. */
    static final class Operation {
        long id;
        long driverId;
        int daysAgo;
        String time;             // HH:mm
        long cost;
        String typeName;
        String submission;
        String comment;
        String dateTime;         // resolved: yyyy-MM-ddTHH:mm:ss, local time
    }

    /** A finished order of a driver (cost is what the client paid, commission what the fleet took). */
    static final class PastOrder {
        long id;
        long driverId;
        int daysAgo;
        String time;
        String submission;
        String destination;
        String comment;
        int distance;            // metres
        long cost;
        long commission;
        String bonuses;
        String modifier;
        boolean subsidised;
        String tariff;
        String paymentMethod;    // cash, credit_card or a partner's
        String dateTime;
    }

    static final class Card {
        String id;
        long driverId;
        String pan;
    }
}
