/*
 * Collects an origin and a destination through two picker screens, told apart by request codes 1
 * and 2. The first area each picker returns is kept in srcArea or dstArea, and its name is shown
 * on the button. Save checks that both areas have a non-blank code and that the codes differ, then
 * shows a loading message and sends the pair through RouteApi. RouteAddHandler receives the
 * replies and closes the screen.
 */
package com.pritatec.route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.ChoiceAreaActivity;
import com.pritatec.common.ChoiceAreaGridActivity;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.route.request.RouteApi;

import java.util.List;

/**
 * 添加常跑路线: the origin is picked in ChoiceAreaActivity (province, city, county lists), the
 * destination in ChoiceAreaGridActivity (province, then city grid); the first area each picker
 * returns is taken. The route is sent with the areas' six-digit area codes, which the local cargo
 * search widens by their trailing zeros. On success the routes are fetched again for the local
 * store and the screen closes with RESULT_OK.
 */
public class RouteAddActivity extends BaseActivity implements View.OnClickListener {

	private Button srcButton;
	private Button dstButton;
	/**
	 * Null until a picker answers; a later answer replaces the earlier one.
	 */
	private AreaInfo srcArea;
	private AreaInfo dstArea;
	Handler handler = new RouteAddHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_add);
		srcButton = (Button) findViewById(R.id.btn_src);
		dstButton = (Button) findViewById(R.id.btn_dst);
		srcButton.setOnClickListener(this);
		dstButton.setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_src:
			// Request code 1 marks the origin, and 2 below marks the destination.
			startActivityForResult(new Intent(context, ChoiceAreaActivity.class).putExtra("title", "出发地"), 1);
			break;
		case R.id.btn_dst:
			startActivityForResult(new Intent(context, ChoiceAreaGridActivity.class).putExtra("title", "目的地"), 2);
			break;
		case R.id.btn_save:
			submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pickers answer 502 with the chosen areas as JSON under "json".
		if (resultCode != 502 || data == null) {
			return;
		}
		// A list that fails to parse or comes back empty leaves the current choice unchanged.
		List<AreaInfo> areas = JsonUtil.parseList(data.getStringExtra("json"), AreaInfo.class);
		if (areas == null || areas.size() == 0) {
			return;
		}
		if (requestCode == 1) {
			srcArea = areas.get(0);
			srcButton.setText(srcArea.getName());
		} else if (requestCode == 2) {
			dstArea = areas.get(0);
			dstButton.setText(dstArea.getName());
		}
	}

	private void submit() {
		// Checks run in order and stop at the first failure: origin, then destination, then
		// whether they are the same.
		if (srcArea == null || RegexUtils.isBlank(srcArea.getAreaCode())) {
			ToastUtil.showShort(context, "请选择出发地");
			return;
		}
		if (dstArea == null || RegexUtils.isBlank(dstArea.getAreaCode())) {
			ToastUtil.showShort(context, "请选择目的地");
			return;
		}
		// Compared by code, so two areas with the same code are refused whatever their names.
		if (srcArea.getAreaCode().equals(dstArea.getAreaCode())) {
			ToastUtil.showShort(context, "出发地和目的地不能相同");
			return;
		}
		// The message stays up until the handler dismisses it on the final reply or on failure.
		LoadingUtil.showWithMessage(context, "正在添加路线...");
		new RouteApi(context, handler).addRoute(srcArea.getAreaCode(), dstArea.getAreaCode());
	}
}
