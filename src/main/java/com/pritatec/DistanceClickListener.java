/*
 * Click handler for a ToolFragment tile that opens CalDistanceActivity from the fragment's
 * context, passing no extras.
 */
package com.pritatec;

import android.content.Intent;
import android.view.View;

import com.pritatec.common.CalDistanceActivity;

class DistanceClickListener implements View.OnClickListener{
	final ToolFragment fragment;
	DistanceClickListener(ToolFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent distance = new Intent(fragment.context, CalDistanceActivity.class);
		fragment.startActivity(distance);
	}
}
