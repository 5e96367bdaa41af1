/*
 * Handles a tap in ChoiceAreaActivity's city list: the tapped city becomes the only selected one,
 * and the county list is refilled from areaDbHelper.queryChildren with that city's code. A city
 * whose code equals its parent code is taken as a final choice and goes straight to
 * updateSelectedAreaView.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.AreaInfo;
import com.pritatec.frame.util.RegexUtils;

class CityClickListener implements AdapterView.OnItemClickListener{

	final ChoiceAreaActivity activity;

	CityClickListener(ChoiceAreaActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取选中项
		AreaInfo areaInfo = activity.cityList.get(position - 1);
		// 设置所有项不选中
		for (AreaInfo item : activity.cityList) {
			item.setSelected(false);
		}
		// 设置选中项选中
		areaInfo.setSelected(true);
		// 更新城市列表
		activity.cityAdapter.notifyDataSetChanged();
		if (RegexUtils.isSameString(areaInfo.getCode(), areaInfo.getParentCode())) {
			activity.updateSelectedAreaView(areaInfo);
			activity.countyList.clear();
			activity.countyAdapter.notifyDataSetChanged();
		}else {
			activity.countyList.clear();
			activity.countyList.addAll(activity.areaDbHelper.queryChildren(areaInfo.getCode()));
			activity.countyAdapter.notifyDataSetChanged();
		}
	}

}
