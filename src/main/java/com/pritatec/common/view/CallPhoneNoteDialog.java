/*
 * Shows a call notice whose picture, message lines and two button labels are chosen from a status
 * code and the number of calls left today. The constructor only stores these values; onCreate
 * inflates the layout, fills the views, and attaches the two listener classes, which forward a tap
 * to the callback and then dismiss. Status values 0, 1 and 3 each have their own texts. For any
 * other status only the picture is set, plus the second label when no calls remain.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;

public class CallPhoneNoteDialog extends Dialog {
	/**
	 * The constructor always overwrites this initial 5.
	 */
	int status = 5;
	Context context;
	Button firstButton;
	Button secondButton;
	ImageView faceImage;
	TextView contentView;
	TextView phoneNumberView;
	int remainingCalls;
	/**
	 * Must be non-null, because both button listeners call it without a check.
	 */
	CallPhoneNoteActionListener callback;

	public CallPhoneNoteDialog(Context context,int status,int remainingCalls,CallPhoneNoteActionListener callback) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.status = status;
		this.remainingCalls = remainingCalls;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialog_callphone_number_note);
		contentView = (TextView) this.findViewById(R.id.tv_renzheng_content);
		phoneNumberView = (TextView) this.findViewById(R.id.tv_callphone_number);
		firstButton = (Button) this.findViewById(R.id.btn_callphone_firstbutton);
		secondButton = (Button) this.findViewById(R.id.btn_callphone_secondbutton);
		faceImage = (ImageView)  this.findViewById(R.id.iv_callphone_biaoqing);
		try{
			// A zero or negative count takes the no-calls-left branch and its other picture. For
			// example, a count of 2 with status 1 puts the count in the second line and offers the
			// call on the first button.
			if(remainingCalls > 0){
				faceImage.setBackgroundResource(R.drawable.iv_bq_2);
				phoneNumberView.setText("今天还能拨打"+remainingCalls+"次电话");
				if(this.status == 0){
					contentView.setText("您还没进行认证，");
					firstButton.setText("认证");
					secondButton.setText("打电话");
				}else if(this.status == 1){
					contentView.setText("您的认证正在审核中，");
					firstButton.setText("打电话");
					secondButton.setText("返回");
				}else if(this.status == 3){
					contentView.setText("您的认证未通过");
					firstButton.setText("再次认证");
					secondButton.setText("打电话");
				}
			}else{
				faceImage.setBackgroundResource(R.drawable.iv_bq_1);
				secondButton.setText("返回");
				if(this.status == 0){
					firstButton.setText("认证");
					contentView.setText("今天拨打电话的次数已经用完，");
					phoneNumberView.setText("认证后可以无限制拨打，或请明天重试");
				}else if(this.status == 1){
					// With status 1 and no calls left, only the second button stays visible.
					firstButton.setVisibility(View.GONE);
					contentView.setText("您的认证正在审核中，");
					phoneNumberView.setText("今天拨打电话的次数已经用完");
					secondButton.setText("返  回");
				}else if(this.status == 3){
					firstButton.setText("再次认证");
					contentView.setText("您的认证未通过");
					phoneNumberView.setText("今天拨打电话的次数已经用完");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Listeners are attached after the try block, so the buttons still respond even if filling
		// the texts threw.
		this.firstButton.setOnClickListener(new CallPhoneNoteFirstListener(this));
		this.secondButton.setOnClickListener(new CallPhoneNoteSecondListener(this));
		
	}
}
