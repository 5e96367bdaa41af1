/*
 * Waits for a location fix with typing turned off, then lists Baidu place suggestions as the user
 * types; a tapped suggestion opens MapActivity with one PlaceInfo. onCreate wires the list, the
 * suggestion search and its result listener before starting LocationWaitThread, and the text
 * watcher is only added in onLocationReady, so no search can start before a fix. The watcher,
 * listeners and adapter share this activity's keyword, location and suggestions fields. onDestroy
 * releases the search and the handler's queue.
 */
package com.pritatec.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.model.PlaceInfo;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务 (nearby search): once the device's location is known (LocationWaitThread waits up to
 * 30 s), places of its city are suggested as the user types; a tapped place opens on the map.
 */
public class SearchNearbyActivity extends BaseActivity {
	/**
	 * Its pending messages are dropped in onDestroy.
	 */
	Handler handler = new SearchNearbyHandler(this);
	/** The trimmed text typed; SuggestionAdapter highlights it. */
	String keyword = "";
	SuggestionSearch suggestionSearch;
	/** The fix the suggestions are searched around (its city). */
	BDLocation location;
	/**
	 * Shared with the adapter through setSuggestions; clearSuggestions swaps in a new list rather
	 * than emptying this one, so code holding the old list keeps its rows.
	 */
	List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();
	SuggestionAdapter suggestionAdapter;
	private EditText keywordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_nearby);
		keywordInput = (EditText) findViewById(R.id.et_keyword);
		ListView listView = (ListView) findViewById(R.id.lv_suggestion);
		suggestionAdapter = new SuggestionAdapter(this);
		listView.setAdapter(suggestionAdapter);
		listView.setOnItemClickListener(new SearchNearbyItemClickListener(this));
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new SearchSuggestionResultListener(this));
		// Typing waits for the location.
		keywordInput.setEnabled(false);
		LoadingUtil.show(context, "正在定位中,请稍候...");
		new LocationWaitThread(this).start();
	}

	/**
	 * LocationWaitThread's end: with a fix the search box opens, without one the user is told.
	 */
	final void onLocationReady() {
		LoadingUtil.dismiss();
		// A null fix keeps the box disabled and adds no text watcher, so the screen stays without
		// search.
		location = LocationHelper.getInstance().getLastLocation();
		if (location == null) {
			ToastUtil.show(context, "定位失败,请检查网络或定位设置后重试");
			return;
		}
		keywordInput.setEnabled(true);
		// Added only here, after a fix, so typing cannot start a search while location is null;
		// every call adds one more watcher.
		keywordInput.addTextChangedListener(new SearchNearbyTextWatcher(this));
	}

	final void clearSuggestions() {
		suggestions = new ArrayList<SuggestionInfo>();
		suggestionAdapter.setSuggestions(suggestions);
	}

	/**
	 * Opens the tapped place on the map (MapActivity, mode 1).
	 */
	final void showOnMap(SuggestionInfo info) {
		// A suggestion without a point cannot be placed on the map, so only a toast is shown.
		if (info.location == null) {
			ToastUtil.show(context, "该地点没有位置信息");
			return;
		}
		// Blank parts are left out: city "X" with a blank district gives "X", and both blank give
		// an empty address.
		String address = (RegexUtils.isBlank(info.city) ? "" : info.city)
				+ (RegexUtils.isBlank(info.district) ? "" : info.district);
		ArrayList<PlaceInfo> places = new ArrayList<PlaceInfo>();
		// The suggestion's key serves as the place name.
		places.add(new PlaceInfo(info.key, address, info.location.latitude, info.location.longitude));
		Intent intent = new Intent(context, MapActivity.class);
		// Mode 1 with one place under "data"; the list travels as a Serializable extra, which
		// PlaceInfo allows.
		intent.putExtra("mode", 1);
		intent.putExtra("data", places);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The handler's queued messages are removed before super.onDestroy, so none still queued
		// is handled after the activity is gone.
		suggestionSearch.destroy();
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
