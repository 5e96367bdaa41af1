/*
 * Handles a tap in ChoiceAreaActivity's province list: the tapped province becomes the only
 * selected one, its cities are loaded from areaDbHelper.queryChildren into the city list, and the
 * county list is emptied because no city is chosen yet.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.AreaInfo;
import com.pritatec.frame.util.RegexUtils;

class ProvinceClickListener implements AdapterView.OnItemClickListener{

	final ChoiceAreaActivity activity;

	ProvinceClickListener(ChoiceAreaActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取选中项
		AreaInfo areaInfo = activity.provinceList.get(position - 1);
		// 设置所有项不选中
		for (AreaInfo item : activity.provinceList) {
			item.setSelected(false);
		}
		// 设置选中项选中
		areaInfo.setSelected(true);
		// 更新省份列表
		activity.provinceAdapter.notifyDataSetChanged();
		// A province whose code is the text "null" is taken as a final choice: it goes to
		// updateSelectedAreaView, and both lower lists are cleared.
		if (RegexUtils.isSameString(areaInfo.getCode(), "null")) {
			activity.updateSelectedAreaView(areaInfo);
			activity.cityList.clear();
			activity.cityAdapter.notifyDataSetChanged();
			activity.countyList.clear();
			activity.countyAdapter.notifyDataSetChanged();
		}else {
			activity.cityList.clear();
			activity.cityList.addAll(activity.areaDbHelper.queryChildren(areaInfo.getCode()));
			activity.cityAdapter.notifyDataSetChanged();
			activity.countyList.clear();
			activity.countyAdapter.notifyDataSetChanged();
		}
	}

}
