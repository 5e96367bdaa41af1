/*
 * Lists the user's trucks in a refreshable, pageable CListView backed by the trucks list, asking
 * for 20 per page through TruckRequest, with replies going to UserTruckListHandler. Listeners that
 * receive this activity handle item clicks, pull-to-refresh and load-more, while the empty-state
 * layout and the menu item open AddTruckActivity. Adding uses request code 888, and a result code
 * of 888 resets pageIndex and reloads the first page.
 */
package com.pritatec.truck;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.truck.adapter.TruckInfoAdapter;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表,用于对车辆进行管理
 * 
 */
public class UserTruckListActivity extends BaseActivity {

	CListView listView;
	TruckInfoAdapter truckAdapter;
	RelativeLayout emptyLayout;
	private TextView emptyText;
	private ImageView emptyImage;
	/**
	 * Page number sent with each list request; package-visible and reset to 0 before a reload.
	 */
	int pageIndex = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new UserTruckListHandler(this);
	/**
	 * Shared with truckAdapter, which displays this list directly.
	 */
	List<TruckInfo> trucks = new ArrayList<TruckInfo>();
	private Button addButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 888 from any request restarts paging at page 0 and fetches the first 20
		// trucks again.
		switch (resultCode) {
		case 888:
			pageIndex = 0;
			TruckRequest request = new TruckRequest(context, handler);
			request.requestMyTruckList(TruckListParams.STATUS_ALL,
					TruckConstants.VALIDATION_ALL, pageIndex, 20);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_list);
		listView = (CListView) findViewById(R.id.lv_list);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_no_content);
		emptyText = (TextView) findViewById(R.id.tv_no_content);
		emptyImage = (ImageView) findViewById(R.id.iv_hope);
		emptyImage.setImageResource(R.drawable.iv_no_truck);
		emptyImage.setOnClickListener(new UserTruckAddListener(this));
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(new UserTruckAddButtonListener(this));
		emptyLayout.setOnClickListener(new OpenAddTruckListener(this));
		emptyText.setText("您还未添加车辆,点我添加");

		truckAdapter = new TruckInfoAdapter(context, trucks);
		listView.setAdapter(truckAdapter);
		listView.setOnItemClickListener(new UserTruckItemClickListener(this));
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new UserTruckRefreshListener(this));
		listView.setOnLoadListener(new UserTruckLoadMoreListener(this));

		// The loading message appears only for this first load; reloads after adding a truck show
		// none.
		LoadingUtil.showWithMessage(context, "正在加载中...");
		
		TruckRequest request = new TruckRequest(context, handler);
		request.requestMyTruckList(TruckListParams.STATUS_ALL,TruckConstants.VALIDATION_ALL, pageIndex, 20);
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu_confirm, menu);
		menu.getItem(0).setTitle("添加");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_confirm:
			// Request code 888 matches the one used by OpenAddTruckListener.
			startActivityForResult(
					new Intent(context, AddTruckActivity.class), 888);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
