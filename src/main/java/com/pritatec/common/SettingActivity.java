/*
 * Routes each settings button to its action: cache clearing and app exit first ask for
 * confirmation through DialogUtil with a callback object, the update check sends the installed
 * version code and Android SDK level to the server with replies going to SettingHandler, and the
 * phone and password changes open their screens only when AppSession reports a login, otherwise
 * the login screen. logout and endSession are package-visible so the helper classes in this
 * package can call them.
 */
package com.pritatec.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.AppVersion;
import com.pritatec.user.ChangePasswordActivity;
import com.pritatec.user.ChangePhoneActivity;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.store.LoginStore;

/**
 * 设置类
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private Button clearCacheButton, feedbackButton, aboutUpdateButton, exitButton, changePhoneButton, changePasswordButton;
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		clearCacheButton = (Button) findViewById(R.id.btn_clear_cache);
		feedbackButton = (Button) findViewById(R.id.btn_feedback);
		aboutUpdateButton = (Button) findViewById(R.id.btn_about_update);
		exitButton = (Button) findViewById(R.id.btn_exit);
		changePhoneButton = (Button) findViewById(R.id.btn_change_phone);
		changePasswordButton = (Button) findViewById(R.id.btn_change_password);

		clearCacheButton.setOnClickListener(this);
		aboutUpdateButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		changePhoneButton.setOnClickListener(this);
		changePasswordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 清除缓存
		case R.id.btn_clear_cache:
			// Nothing is cleared here; the clearing is left to CacheClearCallback, which is handed
			// to the confirm dialog.
			DialogUtil.showConfirm(context, "清空缓存", "确认要清空本地缓存图片和文件吗?", new CacheClearCallback(this));
			break;
		// 关于与更新
		case R.id.btn_about_update:
			// 获取当前版本号与系统版本号
			try {
				// If the version code cannot be read, the exception is printed and no update
				// request is sent.
				int versionCode = AppVersion.getVersionCode(getApplicationContext());
				int androidVersion = Build.VERSION.SDK_INT;
				// Both numbers go as strings, e.g. version code 12 and SDK 23 become "12" and
				// "23".
				new CallRecordRequest(context, handler).checkUpdate(versionCode + "", androidVersion + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 意见反馈
		case R.id.btn_feedback:
			startActivity(new Intent(context, FeedbackActivity.class));
			break;
		// 退出
		case R.id.btn_exit:
			DialogUtil.showConfirm(context, "退出应用", "确认退出应用吗?", new SettingConfirmCallback(this));
			break;
		// 修改手机号
		case R.id.btn_change_phone:
			// Without a login, the login screen opens instead of the change form.
			if(AppSession.isLogin())
				startActivity(new Intent(context, ChangePhoneActivity.class));
			else
				startActivity(new Intent(context, LoginActivity.class)); 
			break;
		// 修改密码
		case R.id.btn_change_password:
			if(AppSession.isLogin())
				startActivity(new Intent(context, ChangePasswordActivity.class));
			else
				startActivity(new Intent(context, LoginActivity.class)); 
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登录: a logged-in user's session ends at the server first; its reply (or failure) comes to
	 * LogoutHandler, which calls endSession. Without a session the app exits at once.
	 */
	final void logout() {
		if (AppSession.isLoggedIn()) {
			LoadingUtil.show(context, "正在退出...");
			new UserRequest(context, new LogoutHandler(this)).getUserLogout();
		} else {
			endSession();
		}
	}

	/**
	 * The session ends here too (LoginStore cleared, its listeners told), then the app exits.
	 */
	final void endSession() {
		LoginStore.clear(context);
		exitApp();
	}

	@Override
	protected void onDestroy() {
		// A null token removes every pending callback and message of SettingHandler, so none is
		// handled after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
