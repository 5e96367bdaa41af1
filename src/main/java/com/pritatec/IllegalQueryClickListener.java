/*
 * Click handler for a ToolFragment tile that logs the use with CallRecordRequest and then opens
 * CommonWebViewActivity on a fixed query page.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pritatec.common.CommonWebViewActivity;
import com.pritatec.common.request.CallRecordRequest;

class IllegalQueryClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	IllegalQueryClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		new CallRecordRequest(fragment.context, new Handler()).record(0, 4, 8, "使用了违章查询功能");
		Intent illegal = new Intent(fragment.context, CommonWebViewActivity.class);
		// Uses the same "url" and "title" extra keys as the game tile, since both open the same
		// web-view activity.
		illegal.putExtra("url", "http://chaweizhang.eclicks.cn/webapp/index?appid=YOUR_APP_ID");
		illegal.putExtra("title", "违章查询");
		fragment.startActivity(illegal);
	}
}
