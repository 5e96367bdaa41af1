/*
 * Covers the invitation screen. Candidates are read from the phone book and the SIM through the
 * stubbed Contacts provider, combined with the server's invite records, filtered by the phone
 * field and invited by SMS once a confirmation dialog is accepted. The on-screen count follows the
 * invites the server keeps, and firing the SMS sent-intent produces the success toast. The last
 * test destroys the screen before the server's reply arrives.
 */
package com.pritatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pritatec.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Contacts of the device and typed numbers invited by SMS, and the list of the invited. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest extends ScreenTest {

	/** The device's phone book (com.android.contacts) and SIM card (icc/adn). */
	public static class Contacts extends Provider {
		/**
		 * Answers two kinds of query. The contacts URI gives three people with ids 1 to 3. Any
		 * other URI gives rows with name, number and phone columns: SIM queries get two fixed
		 * rows, and phone-book queries get one row whose phone is picked by the contact id in
		 * args[0] (id 1 has +86 and dashes, id 2 has spaces, id 3 is a short landline).
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
				MatrixCursor people = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
				people.addRow(new Object[] { 1, "张三" });
				people.addRow(new Object[] { 2, "李四" });
				people.addRow(new Object[] { 3, "王五" });
				return people;
			}
			MatrixCursor numbers = new MatrixCursor(new String[] { "name", "number", ContactsContract.CommonDataKinds.Phone.NUMBER });
			String[] phones = { "", "+86 138-0000-0071", "139 0000 0072", "0571-8888" };
			if (uri.getAuthority().equals("icc")) {
				numbers.addRow(new Object[] { "赵六", "13700000073", "" });
				numbers.addRow(new Object[] { "张三", "13800000071", "" });
			} else {
				numbers.addRow(new Object[] { "", "", phones[Integer.parseInt(args[0])] });
			}
			return numbers;
		}
	}

	/**
	 * Returns the latest text sent through the shadowed default SmsManager, or null before any has
	 * been sent, which the polling below relies on.
	 */
	private static ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	/**
	 * Checks that the latest dialog asks to confirm the invite, then presses its positive button.
	 * Every invite has to pass this step.
	 */
	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("将给对方发送一条邀请短信,确认邀请吗?", shadowOf(dialog).getMessage().toString());
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void contactsAreListedFilteredAndInvitedBySms() throws Exception {
		JSONObject user = logIn("13800000070");
		server.store.invites.add(new JSONObject().put("id", 1).put("userId", user.getInt("userId"))
				.put("inviteContactName", "李四").put("invitePhone", "13900000072").put("isSucess", 0).put("insertTime", "2024-06-01 10:00:00"));
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(Contacts.class, "icc");
		InvitationActivity invite = launch(InvitationActivity.class, new Intent());
		// Five candidates become three rows. The landline is dropped, the phone-book number with
		// +86 and dashes and the same SIM number end up as one row, and the contact already
		// invited comes first and is marked invited.
		waitUntil(() -> ((ListView) invite.findViewById(R.id.lv_list)).getAdapter() != null && invite.contactAdapter.getCount() == 3);
		// The count shows the one invite seeded on the server.
		assertEquals("1", ((TextView) invite.findViewById(R.id.tv_number)).getText().toString());
		assertEquals("李四", invite.contacts.get(0).getName());
		assertTrue(invite.contacts.get(0).isInvitated());
		assertEquals("13800000071", invite.contacts.get(1).getPhone());
		assertEquals("赵六", invite.contacts.get(2).getName());

		EditText phone = (EditText) invite.findViewById(R.id.et_phone);
		// Typing a prefix filters the adapter down to the one matching contact. The button is
		// taken from a freshly built row view.
		phone.setText("138");
		assertEquals(1, invite.contactAdapter.getCount());
		Button row = (Button) invite.contactAdapter.getView(0, null, (ListView) invite.findViewById(R.id.lv_list)).findViewById(R.id.btn_invitation);
		click(row);
		confirm();
		// The count reaches 2 only after the server records the invite. The phone field is then
		// cleared and the row is marked invited.
		waitUntil(() -> "2".equals(((TextView) invite.findViewById(R.id.tv_number)).getText().toString()));
		assertEquals("13800000071", lastSms().getDestinationAddress());
		assertEquals("张三", server.store.invites.get(1).getString("inviteContactName"));
		assertEquals("", phone.getText().toString());
		assertTrue(invite.contacts.get(1).isInvitated());

		// Firing the sent-intent with RESULT_OK is what shows the success toast; the invite was
		// recorded before this.
		lastSms().getSentIntent().send(Activity.RESULT_OK);
		idle();
		assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

		click(invite, R.id.layout_number);
		InvitedActivity invited = launch(InvitedActivity.class, shadowOf(invite).getNextStartedActivity());
		ListView list = (ListView) invited.findViewById(R.id.lv_list);
		// The invited list's adapter is wrapped by a header/footer adapter, so the count is read
		// from the wrapped one: the seeded invite plus the new one.
		assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void typedNumberIsCheckedAndInvitedOnce() throws Exception {
		logIn("13800000075");
		InvitationActivity invite = launch(InvitationActivity.class, new Intent());
		EditText phone = (EditText) invite.findViewById(R.id.et_phone);
		// An empty field and then a seven-digit number are refused with toasts, before any dialog
		// opens.
		click(invite, R.id.btn_invitation);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("1360000");
		click(invite, R.id.btn_invitation);
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

		phone.setText("13600000074");
		click(invite, R.id.btn_invitation);
		confirm();
		waitUntil(() -> lastSms() != null && "13600000074".equals(lastSms().getDestinationAddress()));
		assertEquals("邀请已记录,正在发送邀请短信", ShadowToast.getTextOfLatestToast());

		// Inviting the same number again still goes through the dialog, but the server refuses the
		// duplicate. Only one invite is kept, and the screen stays open.
		click(invite, R.id.btn_invitation);
		confirm();
		waitUntil(() -> "您已经邀请过该好友".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store.invites.size());
		assertFalse(invite.isFinishing());
	}

	@Test
	public void inviteListComingAfterTheScreenIsGoneIsLeftAlone() throws Exception {
		JSONObject user = logIn("13800000076");
		server.store.invites.add(new JSONObject().put("id", 1).put("userId", user.getInt("userId")).put("invitePhone", "13900000072"));
		// The screen is created and destroyed at once, so the invite-list reply arrives after it
		// is gone. The wait shows that the reply still sets numberView to the one seeded invite.
		InvitationActivity gone = Robolectric.buildActivity(InvitationActivity.class, new Intent()).create().destroy().get();
		waitUntil(() -> "1".equals(gone.numberView.getText().toString()));
	}
}
