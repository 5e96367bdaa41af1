/*
 * Identity form. Tapping either card image records the slot being filled in photoType and opens
 * PhotoPicker; onActivityResult reads the chosen picture into an Attachment for that slot and
 * previews it. Submit checks the name, then the ID number, then both photos, shows a loading
 * message and calls submit, which a subclass can override to send another request. Replies go to
 * handler, which a subclass can replace.
 */
package com.pritatec.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.util.Arrays;

/**
 * 个人认证
 * 
 * Real name, ID number and the two sides of the ID card (pictures of the camera or gallery), sent
 * for checking (reply 6 in UserAuthHandler, which closes the screen with 501). UserReAuthActivity
 * sends the same form again after a refusal.
 */
public class UserAuthActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameInput, citizenNumInput;
	private ImageView frontView, reverseView;
	/**
	 * Each stays null until a picture for that side is read; both must be set before the form is
	 * sent.
	 */
	private Attachment frontPhoto, reversePhoto;
	/** The slot the next picture fills: 0 front, 1 reverse. */
	private int photoType;
	/** Set once the form was accepted; a second tap sends nothing. */
	boolean submitted;

	@SuppressLint("HandlerLeak")
	Handler handler = new UserAuthHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_auth);

		nameInput = (EditText) findViewById(R.id.et_name);
		citizenNumInput = (EditText) findViewById(R.id.et_citizen_num);
		frontView = (ImageView) findViewById(R.id.iv_idcard_front);
		reverseView = (ImageView) findViewById(R.id.iv_idcard_reverse);
		frontView.setOnClickListener(this);
		reverseView.setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_idcard_front:
			// photoType is set before picking because onActivityResult uses it, not the request
			// code, to tell the two sides apart.
			photoType = 0;
			PhotoPicker.pick(this);
			break;
		case R.id.iv_idcard_reverse:
			photoType = 1;
			PhotoPicker.pick(this);
			break;
		case R.id.btn_submit:
			String name = nameInput.getText().toString().trim();
			String citizenNum = citizenNumInput.getText().toString().trim();
			// This is checked before validation, so after acceptance a tap shows no toast either.
			if (submitted) {
				return;
			}
			if (RegexUtils.isBlank(name)) {
				ToastUtil.showToast(context, "请输入真实姓名");
			} else if (!RegexUtils.isIdCard(citizenNum)) {
				ToastUtil.showToast(context, "请输入正确的身份证号码");
			} else if (frontPhoto == null || reversePhoto == null) {
				ToastUtil.showToast(context, "请上传身份证正反面照片");
			} else {
				LoadingUtil.show(context, "正在提交认证...");
				// The list holds the front first, so the JSON array has the front side at index 0.
				submit(name, citizenNum, JsonUtil.toJson(Arrays.asList(frontPhoto, reversePhoto)));
			}
			break;
		}
	}

	/** 初次认证 */
	void submit(String name, String citizenNum, String fileObjectListJson) {
		new UserRequest(context, handler).individualTruckerValidation(name, citizenNum, fileObjectListJson);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// The tag follows the slot: photoType 0 gives IDCARD_FRONTAGE and 1 gives IDCARD_REVERSE.
		Attachment photo = PhotoPicker.readAttachment(context, requestCode, data,
				photoType == 0 ? "IDCARD_FRONTAGE" : "IDCARD_REVERSE");
		// A failed read keeps the earlier picture of that slot.
		if (photo == null) {
			ToastUtil.show(context, "图片读取失败,请重新选择");
			return;
		}
		if (photoType == 0) {
			frontPhoto = photo;
		} else {
			reversePhoto = photo;
		}
		ImageLoader.getInstance().displayImage("file://" + photo.getFilename(), photoType == 0 ? frontView : reverseView);
	}
}
