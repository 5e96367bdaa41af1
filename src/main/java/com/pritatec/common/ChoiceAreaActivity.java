/*
 * Builds a three-column area picker. Province data is loaded once from AreaRepository in onCreate,
 * and the city and county lists start empty. Each column's click listener is given this activity
 * and works on its package-visible lists, adapters and chip row. selectedAreas and the chip row
 * are kept in step: chip i shows selectedAreas.get(i) and carries tag i, which is how a chip tap
 * finds the area to drop. The confirm button only answers once at least one area is chosen.
 */
package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.ChoiceAreaAdapter;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.CListView;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区: province, city and county lists side by side (each with the list's header row). 全国
 * (code "null"), a whole province or city (the first entry of the city and county lists, whose code
 * is its parent code) or a county is chosen and shown as a chip above the lists; a tap on a chip
 * removes it. The confirm button answers result 502 with the chosen areas as JSON under "json",
 * as AreaGridActivity does. The extra "title" sets the title.
 */
public class ChoiceAreaActivity extends BaseActivity implements View.OnClickListener {

	List<AreaInfo> provinceList = new ArrayList<AreaInfo>();
	List<AreaInfo> cityList = new ArrayList<AreaInfo>();
	List<AreaInfo> countyList = new ArrayList<AreaInfo>();
	ChoiceAreaAdapter provinceAdapter;
	ChoiceAreaAdapter cityAdapter;
	ChoiceAreaAdapter countyAdapter;
	AreaRepository areaDbHelper;
	/** The chips, in the order of selectedAreas; each chip's tag is its index. */
	ViewGroup selectedLayout;
	List<AreaInfo> selectedAreas = new ArrayList<AreaInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_area);
		if (!RegexUtils.isBlank(getIntent().getStringExtra("title"))) {
			setTitle(getIntent().getStringExtra("title"));
		}
		areaDbHelper = new AreaRepository();
		// The provinces, under parent code "00", are the only list filled here; the city and
		// county columns stay empty until a province or city is tapped.
		provinceList.addAll(areaDbHelper.getChildrenWithAll("00"));
		provinceAdapter = new ChoiceAreaAdapter(provinceList, context, false);
		cityAdapter = new ChoiceAreaAdapter(cityList, context, true);
		countyAdapter = new ChoiceAreaAdapter(countyList, context, false);
		initList(R.id.lv_province, provinceAdapter, new ProvinceClickListener(this));
		initList(R.id.lv_city, cityAdapter, new CityClickListener(this));
		initList(R.id.lv_county, countyAdapter, new CountyClickListener(this));
		selectedLayout = (ViewGroup) findViewById(R.id.layout_selected);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	private void initList(int id, ChoiceAreaAdapter adapter, AdapterView.OnItemClickListener listener) {
		CListView listView = (CListView) findViewById(id);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Adds the area as a chip, unless it is chosen already.
	 */
	final void updateSelectedAreaView(AreaInfo area) {
		// Duplicates are found by code through RegexUtils.isSameString, so picking the same area
		// twice, even from another column, still adds just one chip.
		for (AreaInfo item : selectedAreas) {
			if (RegexUtils.isSameString(item.getCode(), area.getCode())) {
				return;
			}
		}
		TextView chip = (TextView) getLayoutInflater().inflate(R.layout.item_area_chip, selectedLayout, false);
		chip.setText(area.getName());
		// The tag is the index the area is about to take in selectedAreas; with two chips already
		// shown, the new one gets tag 2 and is then added at index 2.
		chip.setTag(selectedAreas.size());
		chip.setOnClickListener(new SelectedAreaRemoveListener(this));
		selectedLayout.addView(chip);
		// This add must follow setTag, which used size() from before the add.
		selectedAreas.add(area);
	}

	/**
	 * After a removal: the chips are tagged with their indexes again.
	 */
	final void refreshSelectedAreas() {
		// Tags are rewritten as 0 to n-1 in view order, which matches selectedAreas only if the
		// removal took the same index out of both the layout and the list.
		for (int i = 0; i < selectedLayout.getChildCount(); i++) {
			selectedLayout.getChildAt(i).setTag(i);
		}
	}

	@Override
	public void onClick(View v) {
		// An empty choice keeps the screen open with a toast instead of answering.
		if (selectedAreas.size() == 0) {
			ToastUtil.showShort(context, "请先选择一个地址");
			return;
		}
		setResult(502, new Intent().putExtra("json", JsonUtil.toJson(selectedAreas)));
		finish();
	}
}
