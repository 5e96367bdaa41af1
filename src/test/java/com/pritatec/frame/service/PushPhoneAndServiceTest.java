/*
 * Sends the system broadcasts the app listens for through the application context: push messages
 * and notifications, connectivity changes, outgoing calls, phone-state changes and incoming SMS.
 * It then checks their effects: offers stored in the local database, notifications, speech, the
 * listener lists on PushMessageReceiver and PhoneReceiver, badge preferences and started screens.
 * SMS codes arrive both as a hand-built PDU and as a row in a stubbed inbox provider. The last
 * test runs PritatecService, checks that each new fix is uploaded to the server, and checks that
 * its timer thread ends when the service is destroyed.
 */
package com.pritatec.frame.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.R;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.CommonWebViewActivity;
import com.pritatec.common.ScreenTest;
import com.pritatec.common.SettingActivity;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.db.DaoFactory;
import com.pritatec.order.DepositSuccessActivity;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.user.RetrievePasswordActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Pushes, network changes, calls and SMS as the system broadcasts them, and the background service. */
@RunWith(RobolectricTestRunner.class)
public class PushPhoneAndServiceTest extends ScreenTest {

	private void send(Intent intent) {
		// sendBroadcast only queues delivery; idle runs the receivers on the main looper before
		// the test looks at their effects.
		app.sendBroadcast(intent);
		idle();
	}

	private void push(String action, String extra, String json) {
		send(new Intent(action).putExtra(extra, json));
	}

	private String offer() throws Exception {
		// The first seeded cargo as JSON text, which is the payload of a cargo push.
		return server.store.seed.getJSONArray("cargos").getJSONObject(0).toString();
	}

	private static List<CargoInfo> storedOffers() throws Exception {
		return DaoFactory.getDao(CargoInfo.class).queryForAll();
	}

	@Test
	public void newCargoOfferIsStoredSpokenNotifiedAndTheRouteTabTold() throws Exception {
		JSONObject user = logIn("13800000121");
		TruckerRouteInfo route = new TruckerRouteInfo();
		route.userId = user.getInt("userId");
		route.cargoSrcCode = 330106;
		route.cargoDstCode = 110105;
		new RouteDao().saveRoutes(user.getInt("userId"), Arrays.asList(route));
		List<Integer> told = new ArrayList<Integer>();
		// Records each code the receiver passes to its cargo listeners.
		PushMessageReceiver.cargoListeners.add(told::add);

		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, offer());

		// The stored offer has its source place name filled in and is tagged with the logged-in
		// user's id.
		CargoInfo stored = storedOffers().get(0);
		assertEquals("杭州市西湖区", stored.getCargoSrcPlace());
		assertEquals(user.getInt("userId"), stored.getLocalUserId().intValue());
		assertEquals(Arrays.asList(MessageCodes.MESSAGE_NEW), told);
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("从杭州市西湖区到北京市朝阳区", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
		ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The test completes the speech engine's initialisation by hand, and the offer is spoken
		// after that.
		voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		waitUntil(() -> voice.getLastSpokenText() != null);
		assertEquals("有新货，从杭州市西湖区到北京市朝阳区", voice.getLastSpokenText());
	}

	@Test
	public void cargoOfferIsKeptOnlyForALoggedInUserWithItsPlacesAndSpokenOnlyWithTheVoiceOn() throws Exception {
		// With no one logged in, the offer is not stored.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, offer());
		assertTrue(storedOffers().isEmpty());

		logIn("13800000122");
		// An offer with no destination code and a system-message payload are both left out of the
		// store, even for a logged-in user.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, new JSONObject(offer()).put("cargoDstCode", JSONObject.NULL).toString());
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"pritatec_sys_message\":{\"msgType\":1,\"contentObj\":\"{}\"}}");
		assertTrue(storedOffers().isEmpty());

		// With the voice preference off, the offer is still stored, AppSession.speaker stays null,
		// and no notification is posted in this test.
		PrefUtil.putBoolean(app, "is_tts_on", false);
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, offer());
		assertEquals(1, storedOffers().size());
		assertNull(AppSession.speaker);
		NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(notices).getAllNotifications().isEmpty());
	}

	@Test
	public void systemMessageRaisesTheBadgesOnceAndItsTapOpensTheScreenOfItsType() throws Exception {
		int[] told = { 0 };
		// A received notification tells the message listeners once and sets both badge
		// preferences; opening it tells them nothing more.
		PushMessageReceiver.messageListeners.add(() -> told[0]++);
		String page = "{\"pritatec_sys_message\":{\"msgType\":1,\"systemTitle\":\"积分规则\",\"url\":\"http://127.0.0.1/rule\",\"contentObj\":\"{}\"}}";
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, page);
		assertEquals(1, told[0]);
		assertTrue(PrefUtil.getBoolean(app, "iv_dot_3", false));
		assertTrue(PrefUtil.getBoolean(app, "iv_dot_message", false));

		// Opening a msgType 1 message starts the web screen with the message's title and URL.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, page);
		assertEquals(1, told[0]);
		Intent opened = started(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity());
		assertEquals("积分规则", opened.getStringExtra("title"));
		assertEquals("http://127.0.0.1/rule", opened.getStringExtra("url"));

		// msgType 2 carries its details as JSON text inside contentObj. With orderType 2, the
		// deposit screen opens with the serial number.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, new JSONObject().put("pritatec_sys_message", new JSONObject()
				.put("msgType", 2).put("contentObj", "{\"orderType\":2,\"orderSerialNumber\":\"D20240601\"}")).toString());
		assertEquals("D20240601", started(DepositSuccessActivity.class, shadowOf(app).getNextStartedActivity()).getStringExtra("serialNumber"));
	}

	@Test
	public void networkChangeReachesTheOpenScreensOnce() {
		ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
		// After a pause and a resume the screen is registered exactly once, so resuming adds no
		// duplicate listener.
		SettingActivity open = screen.pause().resume().get();
		assertEquals(1, Collections.frequency(PushMessageReceiver.networkListeners, open));
		int[] told = { 0 };
		PushMessageReceiver.networkListeners.add(() -> told[0]++);
		// With no active network, the connectivity broadcast sets AppSession.networkConnected to
		// false and tells each listener once.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertFalse(AppSession.networkConnected);
		assertEquals(1, told[0]);
		// Destroying the screen takes it off the network listeners.
		screen.pause().stop().destroy();
		assertFalse(PushMessageReceiver.networkListeners.contains(open));
	}

	@Test
	public void outgoingCallStopsTheVoiceAndCallStatesReachTheScreens() {
		// An outgoing call turns AppSession.ttsOn off.
		send(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "057186671234"));
		assertFalse(AppSession.ttsOn);

		List<String> states = new ArrayList<String>();
		PhoneReceiver.phoneHandlers.add(new PhoneReceiver.PhoneHandler() {
			public void onRest() {
				states.add("rest");
			}

			public void onComing() {
				states.add("coming");
			}
		});
		// The call states are set after the phone-state broadcast. Ringing reaches the handlers as
		// onComing and idle as onRest, off-hook adds no entry, and callStartTime ends at 0.
		send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertEquals(Arrays.asList("coming", "rest"), states);
		assertEquals(0, AppSession.callStartTime);
	}

	/** The device's SMS store: the newest message of the inbox; a new one is told to observers. */
	public static class Inbox extends Provider {
		/**
		 * Body of the last inserted message. It is static, so it is shared by every instance, and
		 * any query returns it as its single row.
		 */
		static String newest;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			cursor.addRow(new Object[] { newest });
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			newest = values.getAsString("body");
			// Tells observers of this URI about the new row, so a screen watching the inbox can
			// read the new body.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}
	}

	/** An SMS-DELIVER PDU of the sender's text (UCS-2). */
	private static byte[] pdu(String from, String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.write(0x04);
		// The sender length counts digits, taken before any padding.
		out.write(from.length());
		out.write(0x81);
		// An odd digit count is padded with F. Each pair is then written with its two digits
		// swapped, so 1069000001 becomes 0x01 0x96 0x00 0x00 0x10.
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		for (int i = 0; i < digits.length(); i += 2) {
			out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		out.write(0);
		out.write(8);
		out.write(new byte[] { 0x42, 0x60, 0x10, 0x21, 0x43, 0x00, 0x00 }, 0, 7);
		// The body is written as big-endian UTF-16 after its length in bytes: the 19-character
		// code message becomes 38 bytes.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		out.write(text.length);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	@Test
	public void smsCodeFillsTheCodeFieldOfTheWaitingScreen() {
		Robolectric.setupContentProvider(Inbox.class, "sms");
		RetrievePasswordActivity retrieve = launch(RetrievePasswordActivity.class, new Intent());
		EditText code = (EditText) retrieve.findViewById(R.id.et_code);

		// A received SMS carrying a code fills the field with its six digits.
		send(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu("1069000001", "您的验证码是123456,5分钟内有效") }));
		assertEquals("123456", code.getText().toString());

		ContentValues sms = new ContentValues();
		sms.put("body", "验证码654321");
		// A new row in the SMS inbox also fills the field, replacing the earlier code.
		app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		idle();
		assertEquals("654321", code.getText().toString());
	}

	@Test
	public void backgroundServiceUploadsTheLocationOfEachRound() throws Exception {
		// A service start was already queued before the test. Checking it here takes that intent
		// off the queue and confirms it names PritatecService.
		started(PritatecService.class, shadowOf(app).getNextStartedService());
		JSONObject user = logIn("13800000125");
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("浙江省");
		address.setLocality("宁波市");
		address.setAddressLine(0, "浙江省宁波市");
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Arrays.asList(address));
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(29.87);
		fix.setLongitude(121.55);
		// The first fix is reverse-geocoded by the shadowed geocoder. The test waits until the
		// server's user record has a location.
		shadowOf(locations).simulateLocation(fix);
		idle();
		waitUntil(() -> user.has("location"));

		// Snapshot of the threads alive now, so the service's new timer thread can be picked out
		// below.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<PritatecService> running = Robolectric.buildService(PritatecService.class).create();
		PritatecService service = running.get();
		Location next = new Location(LocationManager.GPS_PROVIDER);
		next.setLatitude(29.90);
		next.setLongitude(121.60);
		// The timer's first round starts at once, on its own thread; fixes come a minute apart.
		waitUntil(() -> {
			// Each poll moves the main looper clock one minute and re-stamps the fix with the
			// current elapsed time before sending it, until the server holds latitude 29.90.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			next.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(locations).simulateLocation(next);
			return user.getJSONObject("location").getDouble("lat") == 29.90;
		});
		// The service keeps the latest latitude, and the server keeps the address line of the
		// geocoded fix.
		assertEquals(29.90, service.lastLatitude, 1e-9);
		assertEquals("浙江省宁波市", user.getJSONObject("location").getString("address"));

		// Its timer ends with the service.
		List<Thread> timers = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		// java.util.Timer names its thread Timer-n by default. Threads from the snapshot are
		// removed, leaving only the service's timer.
		timers.removeIf(thread -> before.contains(thread) || !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		running.destroy();
		// Waits up to 5 s for the timer thread to finish after the service is destroyed.
		timers.get(0).join(5000);
		assertFalse(timers.get(0).isAlive());
	}
}
