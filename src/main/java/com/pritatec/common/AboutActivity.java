package com.pritatec.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.GuideActivity;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.CallServiceDialog;
import com.pritatec.frame.util.AppVersion;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_version_name;
	private Button btn_about_introduce;
	private Button btn_about_call;
	private Button btn_qr_code;
	private Button btn_check_version;
	/**
	 * Replies to the update check from CallRecordRequest are delivered to this handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AboutHandler(this);// 升级的Handler

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_pritatec);
		tv_version_name = (TextView) findViewById(R.id.tv_version_name);
		btn_about_introduce = (Button) findViewById(R.id.btn_about_introduce);
		btn_about_call = (Button) findViewById(R.id.btn_about_call);
		btn_check_version = (Button) findViewById(R.id.btn_check_version);
		btn_qr_code = (Button) findViewById(R.id.btn_qr_code);
		btn_about_introduce.setOnClickListener(this);
		btn_about_call.setOnClickListener(this);
		btn_check_version.setOnClickListener(this);
		btn_qr_code.setOnClickListener(this);
		// 当前版本号
		String verName = AppVersion.getVersionName(getApplicationContext());
		tv_version_name.setText("V " + verName);
	}

	@Override
	protected void onDestroy() {
		try {
			// Drops pending update messages so none reach the activity after it is destroyed.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_check_version:
			this.checkVersion();
			break;
		case R.id.btn_about_introduce:
			intent = new Intent(context, GuideActivity.class);
			intent.putExtra("flag", true);
			startActivity(intent);
			break;
		case R.id.btn_qr_code:
			intent = new Intent(context, QrActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_about_call:
			CallServiceDialog dialog = new CallServiceDialog(context);
			dialog.show();
			break;
		}
	}

	/**
	 * 检查更新
	 */
	private void checkVersion() {
		// Sends the installed version code and the platform SDK level as strings, and the reply
		// arrives on handler. Failures are only logged, so a click may show nothing.
		try {
			// 客户端程序自动升级
			int clientCode = AppVersion.getVersionCode(getApplicationContext());
			int clientSDK = Build.VERSION.SDK_INT;
			new CallRecordRequest(context, handler).checkUpdate(
					String.valueOf(clientCode), String.valueOf(clientSDK));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
