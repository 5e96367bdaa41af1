/*
 * Click handler for a ToolFragment tile that records the use through CallRecordRequest and then
 * opens SearchNearbyActivity with no extras.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pritatec.common.SearchNearbyActivity;
import com.pritatec.common.request.CallRecordRequest;

class NearbyClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	NearbyClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Navigation does not wait for this record call's reply.
		new CallRecordRequest(fragment.context, new Handler()).record(0, 4, 7, "使用了生活服务功能");
		Intent nearby = new Intent(fragment.context, SearchNearbyActivity.class);
		
		fragment.startActivity(nearby);
	}
}
