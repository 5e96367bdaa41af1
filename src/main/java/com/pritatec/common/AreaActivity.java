package com.pritatec.common;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.adapter.AreaGridAdapter;
import com.pritatec.common.dao.AreaHistoryStore;
import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.model.HistoryAreaInfo;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {

	List<AreaInfo> allItems = new ArrayList<AreaInfo>();
	List<AreaInfo> historyItems = new ArrayList<AreaInfo>();;
	List<AreaInfo> hotItems = new ArrayList<AreaInfo>();;
	List<AreaInfo> searchItems = new ArrayList<AreaInfo>();;
	AreaGridAdapter historyAdapter;
	AreaGridAdapter hotAdapter;
	AreaGridAdapter searchAdapter;
	AreaRepository repository;
	AreaHistoryStore historyStore;
	GridView searchGrid;
	EditText searchInput;
	Button clearButton;

	private void initSearchBar() {
		actionBar.setCustomView(R.layout.actionbar_edittext);
		// 显示自定义视图和Home
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setHomeButtonEnabled(true);
		// These setters change single display flags after the bitmask above, so they decide the
		// final title, home and up state.
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		searchInput = (EditText) actionBar.getCustomView().findViewById(R.id.et_input);
		clearButton = (Button) actionBar.getCustomView().findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(new AreaClearClickListener(this));
		searchInput.addTextChangedListener(new AreaSearchTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initSearchBar();
		setContentView(R.layout.activity_area);

		// Must run after setContentView, because it looks up the grids in this layout.
		initGrids();

		repository = new AreaRepository();
		historyStore = new AreaHistoryStore();

		// Loading starts 100 ms later through the handler, so the loading indicator is shown
		// before the work begins.
		LoadingUtil.show(context);
		// 加载数据
		handler.postDelayed(new AreaDataLoader(this), 100);

	}

	/**
	 * A field initializer runs at construction, before onCreate, so handler exists when onCreate
	 * posts to it.
	 */
	private Handler handler = new AreaHandler(this);

	// 供列表点击监听器保存历史记录
	static void saveHistoryOf(AreaActivity activity, AreaInfo info) {
		activity.saveHistory(info);
	}

	private void saveHistory(AreaInfo info) {
		HistoryAreaInfo history = new HistoryAreaInfo(info.getName(),
				info.getCode(), info.getParentCode(), info.getAreaCode());
		history.setTime(TimeUtil.getCurrentTime());
		historyStore.save(history);
	}

	/**
	 * 绑定框体单击事件
	 */
	private void initGrids() {
		// The adapters wrap these list objects. The lists must be changed in place, not replaced,
		// for the grids to update.
		historyAdapter = new AreaGridAdapter(context, historyItems);
		GridView grid = (GridView) findViewById(R.id.grid_history);
		grid.setAdapter(historyAdapter);
		grid.setOnItemClickListener(new AreaHistoryItemClickListener(this));

		hotAdapter = new AreaGridAdapter(context, hotItems);
		grid = (GridView) findViewById(R.id.grid_hot);
		grid.setAdapter(hotAdapter);
		grid.setOnItemClickListener(new AreaHotItemClickListener(this));

		searchAdapter = new AreaGridAdapter(context, searchItems);
		searchGrid = (GridView) findViewById(R.id.grid_search);
		searchGrid.setAdapter(searchAdapter);
		searchGrid.setOnItemClickListener(new AreaSearchItemClickListener(this));
	}
}
