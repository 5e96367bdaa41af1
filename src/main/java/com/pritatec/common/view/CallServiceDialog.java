/*
 * Shows a customer-service call prompt with a title, a phone number and a fixed service number
 * taken from a string resource. The constructors only store values. onCreate inflates the layout,
 * fills the texts and wires two buttons: the call button and a cancel button that only dismisses.
 * Tapping outside the dialog also closes it.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.frame.util.RegexUtils;

public class CallServiceDialog extends Dialog {
	
	Context context;
	private TextView titleView;
	private TextView phoneView;
	private Button callButton;
	private Button notCallButton;
	TextView servicePhoneShowView;
	private String title;
	private String phone;

	/**
	 * Leaves title and phone null, so the blank checks in onCreate decide what is shown.
	 */
	public CallServiceDialog(Context context) {
		super(context, R.style.dialog_style);
		this.context = context;
	}
	
	public CallServiceDialog(Context context,String title,String phone) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.title = title;
		this.phone = phone;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_call_service_phone);
		titleView = (TextView) this.findViewById(R.id.tv_call_title);
		phoneView = (TextView) this.findViewById(R.id.tv_service_phone);
		servicePhoneShowView = (TextView) this.findViewById(R.id.tv_service_phone_show);
		callButton = (Button) this.findViewById(R.id.btn_call_phone_sure);
		notCallButton = (Button) this.findViewById(R.id.iv_not_to_call_phone);
		// A blank title falls back to the built-in default label.
		if(!RegexUtils.isBlank(title)){
			titleView.setText(title);
		}else{
			titleView.setText("联系客服");
		}
		// A blank phone leaves the layout's own text in place, with no fallback.
		if(!RegexUtils.isBlank(phone)){
			phoneView.setText(phone);
		}
		// This text always comes from the string resource, whatever phone was passed.
		servicePhoneShowView.setText(R.string.customer_service_phone);
		this.setCanceledOnTouchOutside(true);
		callButton.setOnClickListener(new CallPhoneClickListener(this));
		notCallButton.setOnClickListener(new CallServiceCancelListener(this));
		
	}
}
