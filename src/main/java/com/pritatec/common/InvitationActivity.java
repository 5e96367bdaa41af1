/*
 * Lists the device's contacts that have mobile numbers and lets the user invite a typed number by
 * SMS. onCreate builds the views around an empty contacts list shared with ContactListAdapter,
 * shows a loading hint and asks UserRequest for up to 1000 invite records, with replies going to
 * InvitationHandler. Both contact loaders normalize each number, mark it as invited when it is in
 * invitedPhones, and append only valid, not yet listed numbers to contacts. A receiver for
 * smsSendAction is registered in onResume and removed in onPause, so SMS-sent broadcasts are heard
 * only while the screen is in front.
 */
package com.pritatec.common;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.ContactListAdapter;
import com.pritatec.common.model.Contact;
import com.pritatec.common.model.InviteRecord;
import com.pritatec.common.view.CListView;
import com.pritatec.common.view.ConfirmDialog;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneInput;

	@Override
	protected void onResume() {
		// A new receiver is created and registered on every resume; onPause must undo it each
		// time, because Android throws IllegalArgumentException when unregistering a receiver that
		// is not registered.
		IntentFilter it = new IntentFilter(smsSendAction);
		this.receiver = new InvitationSmsSentReceiver(this);
		registerReceiver(receiver, it);
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(receiver);
		super.onPause();
	}

	TextView numberView;
	CListView listView;
	ContactListAdapter contactAdapter;
	List<Contact> contacts;
	/**
	 * First page passed to findInviteList in onCreate.
	 */
	int page = 1;
	List<Contact> contactList = new ArrayList<Contact>();
	/**
	 * Normalized numbers that were already invited; both loaders read it, so it has to be filled
	 * before they run for the invited flags to be right.
	 */
	List<String> invitedPhones = new ArrayList<String>();
	List<InviteRecord> items = new ArrayList<InviteRecord>();
	Handler handler = new InvitationHandler(this);
	private Button invitationButton;
	TextView flagView;
	/**
	 * Reads rows from any content URI that has "name" and "number" columns; on any exception it
	 * shows the flag view, hides the list and dismisses the loading hint.
	 */
	void queryContacts(String contentUri) {
		try {
			// 通讯录联系人姓名和电话
			Intent intent = new Intent();
			intent.setData(Uri.parse(contentUri));

			Uri uri = intent.getData();

			Cursor cursor = getContentResolver().query(uri, null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Contact contact = new Contact();
					contact.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					contact.setPhone(cursor.getString(cursor
							.getColumnIndex("number")));
					contact.setPhone(normalizePhone(contact.getPhone()));
					if (invitedPhones.contains(contact.getPhone())) {
						contact.setInvitated(true);
					} else {
						contact.setInvitated(false);
					}
					// The first row with a given number wins; later rows with the same normalized
					// number are dropped.
					if (isValidPhone(contact.getPhone())
							&& !containsPhone(contacts, contact.getPhone())) {
						contacts.add(contact);
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			flagView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			LoadingUtil.dismissLoading();
		}

	}
	/**
	 * Only swaps the adapter's item action listener, handing it mContacts; the adapter's data is
	 * left as it is.
	 */
	void updateList(List<Contact> mContacts) {
		contactAdapter.setListener(new InvitationItemActionListener(this,mContacts));
	}

	/**
	 * Linear scan, so filling n contacts costs about n squared comparisons; phone is never null
	 * here because normalizePhone returns "" for null.
	 */
	private boolean containsPhone(List<Contact> mContacts, String phone) {
		boolean flag = false;
		for (int i = 0; i < mContacts.size(); i++) {
			String contactPhone = mContacts.get(i).getPhone();
			if (phone.equals(contactPhone)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	// 整理手机联系人电话，去除特殊符号和国别号
	private static String normalizePhone(String phone) {
		String normalphone = "";
		if (phone != null) {
			normalphone = phone.replaceAll("-", "");
			if (normalphone.startsWith("+86")) {
				normalphone = normalphone.substring(3, normalphone.length());
			} else if (normalphone.startsWith("86")) {
				normalphone = normalphone.substring(2, normalphone.length());
			} else if (normalphone.startsWith("86")) {
				normalphone = normalphone.substring(2, normalphone.length());
			} else {
				return normalphone.replace(" ", "");
			}
		}
		return normalphone.replace(" ", "");
	}

	/**
	 * Every part uses the same broadcast PendingIntent with request code 0, so the receiver gets
	 * one broadcast per part sent. Text over 70 characters, the single-part limit for UCS-2 text,
	 * is split by divideMessage and sent as separate messages.
	 */
	void sendSms(String number, String sms) {
		SmsManager smsManager = SmsManager.getDefault();
		Intent it = new Intent(smsSendAction);
		PendingIntent pendingintent = PendingIntent.getBroadcast(
				getApplicationContext(), 0, it, 0);
		if (sms.length() > 70) {
			ArrayList<String> msgs = smsManager.divideMessage(sms);
			for (String msg : msgs) {
				smsManager.sendTextMessage(number, null, msg, pendingintent,
						null);
			}
		} else {
			smsManager.sendTextMessage(number, null, sms, pendingintent, null);
		}
	}
	private void initViews(){
		findViewById(R.id.layout_number).setOnClickListener(new InvitationNumberClickListener(this));
		phoneInput = (EditText) findViewById(R.id.et_phone);
		phoneInput.addTextChangedListener(new InvitationSearchWatcher(this));
		invitationButton = (Button) findViewById(R.id.btn_invitation);
		
		flagView = (TextView) findViewById(R.id.tv_flag);
		numberView = (TextView) findViewById(R.id.tv_number);

		invitationButton.setOnClickListener(this);

		listView = (CListView) findViewById(R.id.lv_list);	
		contacts = new ArrayList<Contact>();
		// contacts must exist before this line, because the adapter is given this same list
		// instance, which the loaders later fill.
		contactAdapter =new ContactListAdapter(contacts, context);
		updateList(contacts);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation);
		initViews();
		// This hint is dismissed in the loaders' error paths.
		LoadingUtil.showLoading(context, "获取通讯录中,请稍候...");
		new UserRequest(context, handler).findInviteList(page, 1000);
	}

	/**
	 * Example: "13800000000" passes; "02012345678" fails because it does not start with "1", and
	 * "1380000" fails because it is too short. The phone must not be null.
	 */
	private static boolean isValidPhone(String phone) {
		if (phone.length() < 11 || !phone.startsWith("1")) {
			return false;
		}
		return true;
	}

	/**
	 * Runs one extra Phone query per contact, matching contact_id to the contact's _ID, so a
	 * contact with several numbers can add several entries.
	 */
	final void loadPhoneContacts() {
		try {
			ContentResolver resolver = getContentResolver();
			Cursor phoneCursor = resolver.query(
					ContactsContract.Contacts.CONTENT_URI, null, null, null,
					null);

			// A null cursor throws here; the catch below then shows the flag view instead of the
			// list.
			while (phoneCursor.moveToNext()) {
				String name = phoneCursor
						.getString(phoneCursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String id = phoneCursor
						.getInt(phoneCursor
								.getColumnIndex(ContactsContract.Contacts._ID))
						+ "";
				Cursor phone = resolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null, "contact_id=?", new String[] { id }, null);

				while (phone.moveToNext()) {
					// one entry per number, so a later number does not overwrite an added one
					Contact contact = new Contact();
					contact.setName(name);
					String num = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					contact.setPhone(normalizePhone(num));
					if (invitedPhones.contains(contact.getPhone())) {
						contact.setInvitated(true);
					} else {
						contact.setInvitated(false);
					}
					if (isValidPhone(contact.getPhone())
							&& !containsPhone(contacts, contact.getPhone())) {
						contacts.add(contact);
					}
				}
				phone.close();
			}
			phoneCursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			flagView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			LoadingUtil.dismissLoading();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_invitation:
			String phone = phoneInput.getText().toString();
			// A blank input shows a hint, and an invalid number shows another; only a valid number
			// on a session that passes checkAccess opens the confirm dialog, which carries the
			// number.
			if (RegexUtils.isBlank(phone)) {
				ToastUtil.showHint(context, "请输入手机号");
				return;
			}else if (!RegexUtils.isPhoneNumber(phone)) {
				ToastUtil.showHint(context, "请输入正确手机号");
			} else {
				if (AppSession.checkAccess(context)) {
					ConfirmDialog confirm=new ConfirmDialog(context);
					confirm.setOnConfirmListener(new InvitationPhoneConfirmListener(this,phone));
					confirm.show(getSupportFragmentManager(),"");
				}
			}
			break;
		}
	}
	private InvitationSmsSentReceiver receiver;
	/**
	 * The same action string is used by sendSms's PendingIntent and by the receiver's filter, so
	 * the two must stay equal.
	 */
	static String smsSendAction = "SMS_SEND_ACTIOIN";

	@Override
	protected void onDestroy() {
		try {
			// Empties the list that the adapter shares.
			contacts.clear();
			contacts = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	
}
