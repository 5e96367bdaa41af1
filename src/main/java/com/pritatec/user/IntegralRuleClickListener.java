/*
 * Click listener that opens CommonWebViewActivity from CreditsActivity, passing a fixed page
 * address in the "url" extra and a fixed heading in the "title" extra for that screen.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.CommonWebViewActivity;

class IntegralRuleClickListener implements View.OnClickListener {
	final CreditsActivity activity;
	
	IntegralRuleClickListener(CreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CommonWebViewActivity.class);
		intent.putExtra("url", "http://www.pointsapp.example/about/index/integralrule.html");
		intent.putExtra("title", "赚积分");
		activity.startActivity(intent);
	}
}
