/*
 * Shows a list of invite records that arrives as JSON in the "json" intent extra, using
 * InviteAdapter over a list filled before initViews runs. If the extra is missing or cannot be
 * parsed, the exception is caught and the list stays empty.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.view.View;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.InviteAdapter;
import com.pritatec.common.model.InviteRecord;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.view.CListView;

import java.util.ArrayList;
import java.util.List;

public class InvitedActivity extends BaseActivity implements View.OnClickListener {
	private List<InviteRecord> invitedList;
	private InviteAdapter adapter;
	private CListView listView;
	private void initViews(){
		listView = (CListView) findViewById(R.id.lv_list);
		// The adapter is given the list instance itself, so the list has to be created and filled
		// in onCreate before this method is called.
		adapter=new InviteAdapter(invitedList, context);
		listView.setAdapter(adapter);
		// The layout is the truck list's; its add button has no use here.
		findViewById(R.id.btn_add).setVisibility(View.GONE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_list);
		invitedList=new ArrayList<InviteRecord>();
		try {
			String json=getIntent().getStringExtra("json");
			invitedList.addAll(JsonUtil.parseList(json, InviteRecord.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		initViews();
	}
	@Override
	protected void onDestroy() {
		try {
			// Empties the list that the adapter still holds.
			invitedList.clear();
			invitedList=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View arg0) {
		
	}
}
