/*
 * Handles a tap in ChoiceAreaActivity's county list: the tapped county becomes the only selected
 * one and is passed to updateSelectedAreaView as the chosen area.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.AreaInfo;

class CountyClickListener implements AdapterView.OnItemClickListener{

	final ChoiceAreaActivity activity;

	CountyClickListener(ChoiceAreaActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取选中项
		AreaInfo areaInfo = activity.countyList.get(position - 1);
		// 设置所有项不选中
		for (AreaInfo item : activity.countyList) {
			item.setSelected(false);
		}
		// 设置选中项选中
		areaInfo.setSelected(true);
		// 更新县列表
		activity.countyAdapter.notifyDataSetChanged();
		activity.updateSelectedAreaView(areaInfo);
	}

}
