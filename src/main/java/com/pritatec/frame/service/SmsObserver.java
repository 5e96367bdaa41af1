/*
 * Each onChange runs one query for the newest inbox body, on the thread of the handler passed to
 * the constructor, then closes the cursor.
 */
package com.pritatec.frame.service;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import com.pritatec.frame.util.RegexUtils;

/**
 * Registered on content://sms/ by the screens that wait for a verification code: on each change
 * the newest received SMS is read, and its six-digit code, if any, fills the code field.
 */
public class SmsObserver extends ContentObserver {

	private final Activity activity;
	private final EditText codeInput;

	public SmsObserver(Activity activity, Handler handler, EditText codeInput) {
		super(handler);
		this.activity = activity;
		this.codeInput = codeInput;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Ordered by date descending, so the first row is the newest message; only its body column
		// is read.
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		if (cursor.moveToFirst()) {
			String code = RegexUtils.findSixDigits(cursor.getString(0));
			// A message with no six-digit code leaves the field as it was.
			if (!TextUtils.isEmpty(code)) {
				codeInput.setText(code);
			}
		}
		cursor.close();
	}
}
