/*
 * Builds a two-level area grid over one GridView. updateGrid refills the adapter from
 * AreaRepository for the level and currentCode. The grid's click listener gets this activity and
 * moves between levels or picks areas through selectArea. Chips are tagged with their area code,
 * so removeAreaCode can find an area without relying on positions. The confirm button answers only
 * when something is chosen.
 */
package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区 as a grid, level by level: the provinces (level 0), then the cities of the province
 * tapped (level 1, after a back entry in cell 0). A city is chosen and shown as a chip; a tap on
 * a chip removes it. The confirm button answers result 502 with the chosen areas as JSON under
 * "json", as AreaGridActivity does. The extra "title" sets the title.
 */
public class ChoiceAreaGridActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * This level is passed to updateGrid. Only the checks level > 0 there and level >= 1 in
	 * isEndLevel are made on it, so any value above 0 acts as the city level.
	 */
	int level = 0;
	/** The area whose children the grid shows (from level 1 on). */
	String currentCode = "00";
	GridAdapter gridAdapter;
	/** The chips; each chip's tag is its area's code. */
	ViewGroup selectedLayout;
	private AreaRepository repository;
	private List<AreaInfo> selectedAreas = new ArrayList<AreaInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_area_grid);
		if (!RegexUtils.isBlank(getIntent().getStringExtra("title"))) {
			setTitle(getIntent().getStringExtra("title"));
		}
		repository = new AreaRepository();
		gridAdapter = new GridAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		selectedLayout = (ViewGroup) findViewById(R.id.layout_selected);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		updateGrid(level);
	}

	/**
	 * Fills the grid for the level: the provinces, or a back entry then the children of
	 * currentCode.
	 */
	final void updateGrid(int level) {
		List<AreaInfo> items = new ArrayList<AreaInfo>();
		if (level > 0) {
			// The back cell is always cell 0 and carries currentCode, so at level 1 each child
			// sits one cell later than in the list from repository.getChildren.
			items.add(new AreaInfo("返回上一级", currentCode));
		}
		// The level parameter, not the field, picks the source; at level 0 currentCode is ignored
		// and the provinces under "00" are shown.
		items.addAll(repository.getChildren(level == 0 ? "00" : currentCode));
		gridAdapter.setItems(items);
	}

	/**
	 * Cities are the last level.
	 */
	final boolean isEndLevel(AreaInfo area) {
		// The area argument is not consulted; only the field level decides.
		return level >= 1;
	}

	/**
	 * Adds the area as a chip, unless it is chosen already.
	 */
	final void selectArea(AreaInfo area) {
		// Duplicates are matched by code, so tapping a chosen city again adds no second chip.
		for (AreaInfo item : selectedAreas) {
			if (RegexUtils.isSameString(item.getCode(), area.getCode())) {
				return;
			}
		}
		TextView chip = (TextView) getLayoutInflater().inflate(R.layout.item_area_chip, selectedLayout, false);
		chip.setText(area.getName());
		// Since the tag is the code rather than an index, removing one chip needs no re-tagging of
		// the others.
		chip.setTag(area.getCode());
		chip.setOnClickListener(new GridTagRemoveListener(this));
		selectedLayout.addView(chip);
		selectedAreas.add(area);
	}

	final void removeAreaCode(String code) {
		// The loop walks backwards so that remove(i) does not shift entries still to be checked.
		// It drops every entry with the code and touches selectedAreas only, not selectedLayout.
		for (int i = selectedAreas.size() - 1; i >= 0; i--) {
			if (RegexUtils.isSameString(selectedAreas.get(i).getCode(), code)) {
				selectedAreas.remove(i);
			}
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
