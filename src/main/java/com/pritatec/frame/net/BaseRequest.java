/*
 * send starts a thread that stores the params, lets initParams fill path and context, runs execute
 * and passes the result to onSuccess or onFailure. execute never throws: a non-200 status, an I/O
 * error or an unparsable reply becomes a failed response with NETWORK_ERROR. Path and params sit
 * on the instance, shared by all its sends.
 */
package com.pritatec.frame.net;

import android.content.Context;

import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.frame.util.RegexUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Base of the request classes. doGet/doPost send requestParams to AppConfig.serverUrl +
 * requestPath on a background thread (GET as a query string, POST as a form body, both UTF-8; a
 * null value is sent as ""), with the login token as header accessToken. The reply envelope
 * {"success":..,"message":..,"data":..} goes to the listener on that same thread.
 */
public class BaseRequest {

	private static final String NETWORK_ERROR = "网络连接失败,请检查网络";
	/**
	 * Used for both connect and read, in milliseconds: 15 s to connect, then 15 s allowed for each
	 * read.
	 */
	private static final int TIMEOUT = 15000;

	protected Map<String, Object> requestParams;
	protected String requestPath;
	protected Context requestContext;
	private RequestListener listener;

	public void setRequestListener(RequestListener listener) {
		this.listener = listener;
	}

	/**
	 * Subclasses copy their params, path and context into the request fields here. Runs before
	 * every send.
	 */
	protected void initParams() {
	}

	protected void doGet(Map<String, Object> params) {
		send(params, false);
	}

	protected void doPost(Map<String, Object> params) {
		send(params, true);
	}

	private void send(final Map<String, Object> params, final boolean post) {
		new Thread() {
			@Override
			public void run() {
				// Set before initParams, so subclass code there can read or add to the map.
				requestParams = params;
				initParams();
				HttpResponse response = execute(post);
				if (listener == null) {
					return;
				}
				if (response.success) {
					listener.onSuccess(response);
				} else {
					listener.onFailure(response);
				}
			}
		}.start();
	}

	private HttpResponse execute(boolean post) {
		try {
			StringBuilder form = new StringBuilder();
			if (requestParams != null) {
				for (Map.Entry<String, Object> e : requestParams.entrySet()) {
					// '&' goes only between pairs, in the map's iteration order; {a=1, b=null}
					// gives a=1&b= and a space is encoded as +.
					if (form.length() > 0) {
						form.append('&');
					}
					Object value = e.getValue();
					form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
				}
			}
			String url = AppConfig.serverUrl + requestPath;
			// Only GET gets a query string, and only with at least one param; POST sends that text
			// as its body.
			if (!post && form.length() > 0) {
				url += "?" + form;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// A blank or null token adds no accessToken header.
			if (!RegexUtils.isBlank(AppSession.accessToken)) {
				conn.setRequestProperty("accessToken", AppSession.accessToken);
			}
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, even another 2xx, is a failure and the body is never
			// read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return new HttpResponse(false, NETWORK_ERROR, "");
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			// A JSON null and a missing key both give ""; an object or array keeps its JSON text
			// through toString.
			String data = json.isNull("data") ? "" : json.get("data").toString();
			String message = json.isNull("message") ? "" : json.getString("message");
			// optBoolean yields false when success is missing, so such replies go to onFailure.
			return new HttpResponse(json.optBoolean("success"), message, data);
		} catch (Exception e) {
			return new HttpResponse(false, NETWORK_ERROR, "");
		}
	}
}
