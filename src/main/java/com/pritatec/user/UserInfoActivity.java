/*
 * Profile screen: onCreate only binds views and shows the loading indicator, and every resume asks
 * UserRequest for the profile and the points total, both replying to handler. showUserInfo turns a
 * profile into the phone, the status text and the avatar. A tap on the avatar picks a picture,
 * which is previewed at once and uploaded. A tap on the status opens the first or the repeat
 * validation screen.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.model.Attachment;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.PhotoPicker;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;
import com.pritatec.user.model.UserInfo;

import java.util.Arrays;

/**
 * 个人资料
 * 
 * The profile (reply 11, shown by showUserInfo) and the total points (reply 20). The avatar is
 * changed from a picture of the camera or gallery; the identity status leads to validation when
 * none was sent (0) or it was refused (3).
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	View contentView;
	TextView pointsView;
	private TextView phoneView, authView;
	private ImageView avatarView;
	/**
	 * The profile the status tap reads; while it is null, the tap does nothing.
	 */
	UserInfo userInfo;

	@SuppressLint("HandlerLeak")
	Handler handler = new UserInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		contentView = findViewById(R.id.layout_content);
		pointsView = (TextView) findViewById(R.id.tv_points);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		authView = (TextView) findViewById(R.id.tv_auth_status);
		avatarView = (ImageView) findViewById(R.id.iv_head);
		avatarView.setOnClickListener(this);
		authView.setOnClickListener(this);
		LoadingUtil.show(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched on every return, so a change made on another screen shows here.
		new UserRequest(context, handler).getUserInfo();
		new UserRequest(context, handler).findMyTotalIntegral();
	}

	/**
	 * Static, with the activity passed in; a null profile leaves every view as it was.
	 */
	static void showUserInfo(UserInfoActivity activity, UserInfo info) {
		if (info == null) {
			return;
		}
		activity.phoneView.setText(info.getUserPhone());
		// A null status is shown as 0, not verified. 1, 2 and 3 have their own texts, and any
		// other value also falls to the default.
		switch (info.getIdValidationStatus() == null ? 0 : info.getIdValidationStatus()) {
		case 1:
			activity.authView.setText("认证审核中");
			break;
		case 2:
			activity.authView.setText("已认证");
			break;
		case 3:
			activity.authView.setText("认证未通过,去重新认证");
			break;
		default:
			activity.authView.setText("未认证,去认证");
			break;
		}
		// A blank picture address keeps whatever the avatar view already showed.
		if (!RegexUtils.isBlank(info.getUserHeadPic())) {
			ImageLoader.getInstance().displayImage(info.getUserHeadPic(), activity.avatarView);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_head:
			PhotoPicker.pick(this);
			break;
		case R.id.tv_auth_status:
			// Unlike showUserInfo, a null status here opens nothing.
			if (userInfo == null || userInfo.getIdValidationStatus() == null) {
				return;
			}
			// Only 0 and 3 lead anywhere; under review (1) and verified (2) ignore the tap.
			if (userInfo.getIdValidationStatus() == 0) {
				startActivity(new Intent(context, UserAuthActivity.class));
			} else if (userInfo.getIdValidationStatus() == 3) {
				startActivity(new Intent(context, UserReAuthActivity.class));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		Attachment photo = PhotoPicker.readAttachment(context, requestCode, data, "PROFILE_PHOTO");
		if (photo == null) {
			ToastUtil.show(context, "图片读取失败,请重新选择");
			return;
		}
		// The avatar is previewed from the local file before the upload, so the new picture shows
		// while the request runs.
		ImageLoader.getInstance().displayImage("file://" + photo.getFilename(), avatarView);
		// 上传头像: the reply 13 fetches the profile again.
		new UserRequest(context, handler).updateUserHeadPic(JsonUtil.toJson(Arrays.asList(photo)));
	}
}
