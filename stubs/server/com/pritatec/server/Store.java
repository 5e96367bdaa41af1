/*
 * The data lives only in JSON objects in memory, so every new Store starts again from seed.json.
 * Ids of new users continue after the seed's highest userId, and other tables count from 1.
 * Nothing is written back to disk.
 */
package com.pritatec.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the backend's database: the data of the replacement server, in memory, seeded
 * from seed.json beside this file. Users are JSONObjects with the app's UserInfo field names
 * (userId, userPhone, userType, idValidationStatus, userHeadPic) plus the server's own
 * (password, points, lastCheckIn). Tokens map to user ids.
 */
public class Store {

	private static final String SEED = "com/pritatec/server/seed.json";

	/** The whole seed file, for settings such as checkInPoints. */
	public final JSONObject seed;
	public final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	public final Map<String, Integer> tokens = new HashMap<String, Integer>();
	/**
	 * Pay-water entries per user id, with the app's OrderRecord field names (orderSerialNumber,
	 * orderType 1 recharge 2 deposit 3 transfer 4 withdraw, orderChanel, orderCost negative for
	 * money going out, counterpartiesName, insetTime, orderStatusDec, accountNumber). A user's
	 * balance is the user's field "balance".
	 */
	public final Map<Integer, List<JSONObject>> payWater = new HashMap<Integer, List<JSONObject>>();
	/** Deposit orders by serial number, with the app's DepositOrderInfo field names. */
	public final Map<String, JSONObject> deposits = new LinkedHashMap<String, JSONObject>();
	/**
	 * Trucks and often-run routes of all users (TruckApi), each with its owner's userId and the
	 * app's TruckInfo / TruckerRouteInfo field names; the empty-truck notices, oldest first.
	 */
	public final List<JSONObject> trucks = new ArrayList<JSONObject>();
	public final List<JSONObject> routes = new ArrayList<JSONObject>();
	public final List<JSONObject> emptyTrucks = new ArrayList<JSONObject>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
	/** The server's clock; "today" of the daily check-in. */
	public Clock clock = Clock.systemDefaultZone();

	public Store() throws IOException {
		try {
			seed = new JSONObject(new String(ApiServer.readAll(openSeed()), StandardCharsets.UTF_8));
			JSONArray list = seed.getJSONArray("users");
			for (int i = 0; i < list.length(); i++) {
				JSONObject user = list.getJSONObject(i);
				users.put(user.getInt("userId"), user);
				lastIds.put("user", Math.max(user.getInt("userId"), lastId("user")));
			}
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}

	/** Read through the class loader, else from the file system with the project as working directory. */
	private static InputStream openSeed() throws IOException {
		InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
		return in != null ? in : new FileInputStream(new File("stubs/server", SEED));
	}

	private int lastId(String table) {
		Integer id = lastIds.get(table);
		return id == null ? 0 : id;
	}

	/** The next id of a table ("user", ...), after those of the seed. */
	public synchronized int nextId(String table) {
		int id = lastId(table) + 1;
		lastIds.put(table, id);
		return id;
	}

	/** Stores a new user: id verification 0 (none), no points. */
	public synchronized JSONObject addUser(String phone, String password, int userType) throws Exception {
		JSONObject user = new JSONObject().put("userId", nextId("user")).put("userPhone", phone)
				.put("password", password).put("userType", userType).put("idValidationStatus", 0).put("points", 0);
		users.put(user.getInt("userId"), user);
		return user;
	}

	/** Logs a user in: a new token that the accessToken header maps to this user. */
	public synchronized String issueToken(int userId) {
		// A token never expires in this stub: each login adds one more mapping, and older tokens
		// of the same user stay valid until the server stops.
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, userId);
		return token;
	}

	public synchronized JSONObject userByToken(String token) {
		Integer id = token == null ? null : tokens.get(token);
		return id == null ? null : users.get(id);
	}

	/** A new serial number of a payment: the time, then a running number. */
	public String newSerial() {
		return now().replaceAll("\\D", "") + nextId("serial");
	}

	/** Adds an entry to a user's pay-water, stamped with the time; answers the entry. */
	public synchronized JSONObject addPayWater(int userId, JSONObject entry) throws Exception {
		List<JSONObject> list = payWater.get(userId);
		if (list == null) {
			payWater.put(userId, list = new ArrayList<JSONObject>());
		}
		list.add(entry.put("insetTime", now()));
		return entry;
	}

	/**
	 * Stores a deposit the driver (truckUserId) has paid for the cargo owner (cargoUserId) and holds
	 * until receipt or refund: a new orderId, a serial number unless it has one, status 1, the
	 * time, and an entry of money going out in the driver's pay-water. Moving the money is the
	 * paying caller's part.
	 */
	public synchronized JSONObject addDeposit(JSONObject order) throws Exception {
		order.put("orderId", nextId("order")).put("orderStatus", 1)
				.put("orderStatusDec", "定金已支付").put("orderStartTime", now());
		if (!order.has("orderSerialNumber")) {
			order.put("orderSerialNumber", newSerial());
		}
		deposits.put(order.getString("orderSerialNumber"), order);
		addPayWater(order.getInt("truckUserId"), new JSONObject().put("orderType", 2)
				.put("orderSerialNumber", order.get("orderSerialNumber")).put("orderChanel", order.optInt("orderChanel", 1))
				.put("orderCost", -order.getDouble("orderCost")).put("counterpartiesName", order.optString("cargoContactPerson"))
				.put("orderStatusDec", "定金已支付"));
		return order;
	}

	public String today() {
		return LocalDate.now(clock).toString();
	}

	/** The time of the server's clock, as the app shows times: yyyy-MM-dd HH:mm:ss. */
	public String now() {
		return LocalDateTime.now(clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * The SMS gateway's stand-in: the code last sent to each phone (user/getCaptcha), kept instead
	 * of sent, so a test reads it here.
	 */
	public final Map<String, String> captchas = new HashMap<String, String>();

	/** Cargo and orders: the user's records of what was done (the app's History names, with userId), oldest first. */
	public final List<JSONObject> records = new ArrayList<JSONObject>();
	/** The favourites (the app's Favorite names), oldest first. */
	public final List<JSONObject> favorites = new ArrayList<JSONObject>();
	/** The cargo searches saved (the search's parameters, userId, searchTime). */
	public final List<JSONObject> searches = new ArrayList<JSONObject>();
	/**
	 * Orders taken for cargo offers by orderId (the app's order.model.OrderInfo names, with cargoId,
	 * truckId, truckUserId, cargoUserId and orderStatus).
	 */
	public final Map<Integer, JSONObject> orders = new LinkedHashMap<Integer, JSONObject>();
	/** Deposits to be paid through the payment service, by serial number, until it says paid. */
	public final Map<String, JSONObject> pendingDeposits = new HashMap<String, JSONObject>();

	/** Invitations users sent (the app's InviteRecord names, with userId), oldest first. */
	public final List<JSONObject> invites = new ArrayList<JSONObject>();
	/** Feedback sent (userId 0 when not logged in, content, insertTime), oldest first. */
	public final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
}
