/*
 * Lists recommended cargo in a pull-to-refresh list and opens the order form after a call to a
 * cargo owner. onCreate loads page 1 of 20 items through CallRecordRequest, whose reply goes to
 * RecomCargoHandler; that handler and the listener classes share page, cargoList, adapter and the
 * empty-state layout with this activity through its package-visible fields. The activity sits in
 * PhoneReceiver's phoneHandlers from onCreate until onDestroy removes it.
 */
package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.RecommendAdapter;
import com.pritatec.common.model.CargoRecommend;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.PhoneReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐货源类
 * 
 */
public class RecomCargoActivity extends BaseActivity {

	CListView listView;
	RecommendAdapter adapter;
	int page = 1;
	/**
	 * The adapter is given this same list instance, so the shared list is what the screen draws
	 * from.
	 */
	List<CargoRecommend> cargoList = new ArrayList<CargoRecommend>();
	private TextView noContentText;
	RelativeLayout noContentLayout;
	
	Handler handler = new RecomCargoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recom_cargo);

		PhoneReceiver.phoneHandlers.add(this);
		listView = (CListView) findViewById(R.id.lv_list);
		noContentLayout = (RelativeLayout)findViewById(R.id.layout_no_content);
		noContentText = (TextView)findViewById(R.id.tv_no_content);
		noContentText.setText("暂无推荐货源");
		adapter = new RecommendAdapter(context, cargoList);
		listView.setAdapter(adapter);
		// Paging by scrolling is off at first; only the pull-down refresh is active.
		listView.setCanLoadMore(false);
		listView.setAutoLoadMore(false);
		//可以滑动到顶部刷新
		listView.setCanRefresh(true);

		listView.setOnItemClickListener(new RecomCargoItemClickListener(this));

		listView.setOnRefreshListener(new RecomCargoRefreshCallback(this));

		listView.setOnLoadListener(new RecomCargoLoadMoreListener(this));

		LoadingUtil.show(context, "正在加载中...");
		new CallRecordRequest(context, handler).getRecommendCargo(page, 20);
	}

	public void goCreateOrder()
	{
		// The flag is cleared before starting the form so that a later return to this screen does
		// not open it again.
		AppSession.isCallingCargo = false;
		Intent in = new Intent(context, CreateOrderActivity.class);
		startActivity(in);
	}
	@Override
	public void onDestroy() {
		PhoneReceiver.phoneHandlers.remove(this);
		super.onDestroy();
	}
	
	@Override 
	public void onResume()
	{
		super.onResume();
		// After a finished call to a cargo owner with a nonzero call time, the first return to this
		// screen opens the order form (goCreateOrder clears the flag).
		if(AppSession.getCallDuration(this) > 0 && AppSession.isCallingCargo == true)
		{
			goCreateOrder();
		}
	}	
}
