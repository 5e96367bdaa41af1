/*
 * Walks ChoiceAreaGridActivity's area hierarchy by taps on grid cells. A cell that is not at the
 * final level goes one level down, a final-level cell is selected, and cell 0 at any level above 0
 * goes back up. currentCode holds the code of the area being browsed, and updateGrid redraws the
 * grid for the new level.
 */
package com.pritatec.common;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.model.AreaInfo;

class GridItemClickListener implements AdapterView.OnItemClickListener{

	final ChoiceAreaGridActivity activity;

	GridItemClickListener(ChoiceAreaGridActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		// 第一项为返回上一级
		if (activity.level>0&&position==0) {
			activity.level--;
			// Going up keeps only the first two characters of the code, so 440300 becomes 44.
			activity.currentCode=activity.currentCode.substring(0, 2);
			activity.updateGrid(activity.level);
		}else {
			AreaInfo areaInfo = (AreaInfo) activity.gridAdapter.getItem(position);
			activity.currentCode=areaInfo.getCode();
			if (activity.isEndLevel(areaInfo)) {
				activity.selectArea(areaInfo);
			}else {
				activity.level++;
				activity.updateGrid(activity.level);
			}
		}
	}

}
