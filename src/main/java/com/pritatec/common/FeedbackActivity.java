/*
 * Submits feedback: the submit button shows a loading dialog and sends the input's text through
 * CallRecordRequest, with the reply going to FeedbackHandler.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;

/**
 * 意见反馈: the text typed is sent to the server; FeedbackHandler thanks and closes the screen,
 * or shows the server's refusal.
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentInput;
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentInput = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LoadingUtil.show(context, "正在提交...");
		// trim() strips leading and trailing spaces, so an all-space entry goes out as an empty
		// string; nothing here blocks an empty submission.
		new CallRecordRequest(context, handler).sendFeedback(contentInput.getText().toString().trim());
	}
}
