/*
 * Click handler for a ToolFragment tile that records the use through CallRecordRequest, then opens
 * CommonWebViewActivity on a fixed web page, passing url and title extras.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.pritatec.common.CommonWebViewActivity;
import com.pritatec.common.request.CallRecordRequest;

class GameClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	GameClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The record call does not wait: its reply goes to a new bare Handler, which does nothing
		// with it.
		new CallRecordRequest(fragment.context, new Handler()).record(0, 4, 9, "使用了休闲娱乐功能");
		Intent game = new Intent(fragment.context, CommonWebViewActivity.class);	
		game.putExtra("url", "http://h5.gamedog.cn/");
		game.putExtra("title", "休闲娱乐");
		fragment.startActivity(game);
	}
}
