/*
 * A confirm dialog built with either a confirm-only ConfirmListener2 or a two-way
 * ConfirmChoiceListener plus custom button labels. The dialog is its own click handler. A confirm
 * tap notifies whichever listener is set and dismisses; a cancel tap notifies only the choice
 * listener and dismisses. onCreate drops the title bar, sets the message and labels, and hides the
 * cancel button when neither listener exists.
 */
package com.pritatec.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.frame.util.RegexUtils;

public class ConfirmDialog2 extends Dialog implements android.view.View.OnClickListener{
	private TextView messageView;
	private Button cancelButton;
	private ConfirmListener2 listener;
	private Activity activity;
	private String message;
	private String cancelText;
	private String confirmText;
	private ConfirmChoiceListener choiceListener;
	/**
	 * Sets no button labels; the cancel button still shows when the given listener is non-null.
	 */
	public ConfirmDialog2(Activity activity, String message,ConfirmListener2 listener) {
		super(activity);
		this.activity = activity;
		this.message = message;
		this.listener = listener;
	}
	
	public ConfirmDialog2(Activity activity,String cancelText,String confirmText, String message,ConfirmChoiceListener listener) {
		super(activity);
		this.activity = activity;
		this.message = message;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		this.choiceListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Both listeners are checked, although each constructor sets only one of them.
		switch (v.getId()) {
		case R.id.btn_confirm:
			if(listener!=null){
				listener.onConfirm();
			}
			if(choiceListener!=null){
				choiceListener.onConfirm();
			}
			dismiss();
			break;
		// ConfirmListener2 has no cancel method, so only the choice listener hears a cancel.
		case R.id.btn_cancel:
			if(listener!=null){
				dismiss();
			}
			if(choiceListener!=null){
				choiceListener.onCancel();
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, or the window throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		messageView = (TextView)this.findViewById(R.id.textView);
		messageView.setText(message);
		cancelButton = (Button)this.findViewById(R.id.btn_cancel);
		// The cancel button and its divider hide only when no listener at all was given.
		if(listener==null && choiceListener==null){
			cancelButton.setVisibility(View.GONE);
			this.findViewById(R.id.v_divid).setVisibility(View.GONE);
		}
		cancelButton.setOnClickListener(this);
		this.findViewById(R.id.btn_confirm).setOnClickListener(this);
		// Only cancelText decides the branch; confirmText is applied as given alongside it.
		if(!RegexUtils.isBlank(cancelText)){
			((Button) this.findViewById(R.id.btn_cancel)).setText(cancelText);
			((Button) this.findViewById(R.id.btn_confirm)).setText(confirmText);
		}else{
			((Button) this.findViewById(R.id.btn_cancel)).setText("取消");
			((Button) this.findViewById(R.id.btn_confirm)).setText("确认");
		}
			
	}
}
