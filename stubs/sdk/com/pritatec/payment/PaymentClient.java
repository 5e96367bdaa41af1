/*
 * Stand-in for the outside payment service (Alipay) the app pays through: billing. It answers
 * unpaid; only a test's own call (approveNext) makes the next payment pay, and then, as the
 * payment service would, it tells the backend (pay/paymentNotify) before answering paid.
 */
package com.pritatec.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pritatec.frame.config.AppConfig;
import com.pritatec.pay.ActionCallback;
import com.pritatec.pay.BindActionCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class PaymentClient {

	/** Test-only: makes the next pay() pay. Nothing in the app sets it; pay() clears it. */
	public static boolean approveNext;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ActionCallback callback;

	public PaymentClient(Activity activity) {
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	/** Pays amount for the order serialNo; the answer comes to the callback on the UI thread. */
	public void pay(final String serialNo, String subject, String body, final String amount) {
		final boolean paid = approveNext;
		approveNext = false;
		if (!paid) {
			answer(false);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				answer(notifyPaid(serialNo, amount));
			}
		}.start();
	}

	/** The backend's answer to the notice that serialNo was paid with amount. */
	private static boolean notifyPaid(String serialNo, String amount) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrl + "pay/paymentNotify").openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(("orderSerialNumber=" + URLEncoder.encode(serialNo, "UTF-8") + "&totalFee="
					+ URLEncoder.encode(amount, "UTF-8")).getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return new org.json.JSONObject(reply).getBoolean("success");
		} catch (Exception e) {
			return false;
		}
	}

	private void answer(final boolean paid) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
		});
	}

	/**
	 * Whether account exists at the payment service: a phone number (11 digits from 1) or an
	 * e-mail address does; the answer comes to callback on the UI thread.
	 */
	public void checkAccount(String account, final BindActionCallback callback) {
		final boolean exists = account != null
				&& (account.trim().matches("1\\d{10}") || account.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (exists) {
					callback.onSuccess();
				} else {
					callback.onFailure();
				}
			}
		});
	}
}
