/*
 * Exercises the request layer end to end. Each test starts a real ApiServer, points
 * AppConfig.serverUrl at it, and clears AppSession.accessToken before and after so no login leaks
 * between tests. UserRequest.checkIn is called with a Handler on the main looper, and the test
 * checks the single Message delivered: what 17 with a PointsReward on success, or what -101 with a
 * text on failure.
 */
package com.pritatec.frame.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pritatec.common.model.PointsReward;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.user.api.UserRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The HTTP layer against the replacement server, through UserRequest.checkIn as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
		AppSession.accessToken = null;
	}

	@After
	public void tearDown() {
		server.stop();
		AppSession.accessToken = null;
	}

	@Test
	public void loggedInCheckInReachesTheHandlerWithTheReward() throws Exception {
		JSONObject user = server.store.addUser("13800000001", "secret", 0);
		AppSession.accessToken = server.store.issueToken(user.getInt("userId"));

		Message reply = checkIn();

		// A first check-in awards 10 points: the reward is not marked received, and the server
		// added 10 to the user's points.
		assertEquals(17, reply.what);
		PointsReward reward = (PointsReward) reply.obj;
		assertFalse(reward.isReceived());
		assertEquals(10, reward.getPoints());
		assertEquals(10, user.getInt("points"));
	}

	@Test
	public void serverFailureMessageReachesTheHandler() throws Exception {
		// With no token the server refuses, and its login-required text arrives as obj.
		Message reply = checkIn();

		assertEquals(-101, reply.what);
		assertEquals("请先登录", reply.obj);
	}

	@Test
	public void unreachableServerReachesTheHandlerWithAMessage() throws Exception {
		// Binds a free loopback port and closes it, so the URL points at a port where nothing
		// listens and the connection fails.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
		closed.close();

		Message reply = checkIn();

		assertEquals(-101, reply.what);
		// A connection failure also arrives as -101, with some non-empty text.
		assertTrue(((String) reply.obj).length() > 0);
	}

	/** Checks in, waits for the background thread's message and delivers it on the main looper. */
	private Message checkIn() throws InterruptedException {
		final List<Message> received = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain makes a copy, because the looper recycles the original once
				// handleMessage returns.
				received.add(Message.obtain(msg));
			}
		};
		new UserRequest(RuntimeEnvironment.getApplication(), handler).checkIn();
		// Waits up to 20 s, idling the main looper so the message posted from the worker thread is
		// handled. Exactly one message must arrive.
		long deadline = System.currentTimeMillis() + 20000;
		while (received.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, received.size());
		return received.get(0);
	}
}
