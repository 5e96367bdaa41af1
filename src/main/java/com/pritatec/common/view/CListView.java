/*
 * Runs a small state machine in its flags. Touch events move it through pulling and refreshing,
 * scroll events and footer taps move it into loading, and the owner's complete calls return it to
 * idle. While a refresh or a load runs, new pulls or loads are ignored, so the owner must call the
 * matching complete method or that gesture stays locked.
 */
package com.pritatec.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. It always holds one header row (so item positions
 * start at 1) and one footer row. Pulling down at the top past a threshold calls the
 * RefreshCallback; tapping the footer, or reaching the end with auto load-more on, calls the
 * LoadMoreCallback. The owner ends each with onRefreshComplete / onLoadMoreComplete.
 */
public class CListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
	private final TextView headerView;
	private final TextView footerView;
	/**
	 * threshold is 60 dp and pad 12 dp, both in pixels: at density 2 they are 120 and 24.
	 */
	private final int threshold, pad;
	private boolean canRefresh, canLoadMore, autoLoadMore, refreshing, loading, pulling;
	/**
	 * -1 means no pull has started; otherwise it is the y where the list was first seen at its
	 * top.
	 */
	private float startY = -1;
	private RefreshCallback refreshCallback;
	private LoadMoreCallback loadMoreCallback;

	public CListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		threshold = (int) (60 * density);
		pad = (int) (12 * density);
		headerView = addRow(context, "下拉刷新", true);
		footerView = addRow(context, "加载更多", false);
		footerView.setOnClickListener(this);
		setOnScrollListener(this);
	}

	private TextView addRow(Context context, String text, boolean header) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, pad, 0, pad);
		// Rows start hidden. The wrapping LinearLayout stays in the list, so hiding the text
		// collapses the row without shifting positions.
		view.setVisibility(GONE);
		LinearLayout box = new LinearLayout(context);
		box.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The rows are added as not selectable, so taps on them fire no item click.
		if (header) addHeaderView(box, null, false);
		else addFooterView(box, null, false);
		return view;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// The footer shows only while load-more is enabled.
		footerView.setVisibility(canLoadMore ? VISIBLE : GONE);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		refreshCallback = callback;
	}

	public void setOnLoadListener(LoadMoreCallback callback) {
		loadMoreCallback = callback;
	}

	private boolean atTop() {
		// True while the header or the first item leads the screen and the top child is not
		// scrolled above the edge.
		return getFirstVisiblePosition() <= getHeaderViewsCount() && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (canRefresh && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The start is fixed on the first event seen at the top, so a drag that begins
				// mid-list starts pulling once it reaches the top.
				if (startY < 0 && atTop()) startY = ev.getY();
				float dy = ev.getY() - startY;
				// Only a downward drag counts; the startY check keeps dy from being measured
				// against the -1 start.
				if (startY >= 0 && dy > 0) {
					pulling = true;
					headerView.setVisibility(VISIBLE);
					// The header grows by a third of the drag. With pad 24 and dy 150 the top
					// padding is 74, and with threshold 120 the text reads 松开刷新.
					headerView.setPadding(0, pad + (int) dy / 3, 0, pad);
					headerView.setText(dy > threshold ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing past the threshold starts a refresh; refreshing stays true, blocking
				// further pulls, until onRefreshComplete.
				if (pulling && ev.getY() - startY > threshold) {
					refreshing = true;
					headerView.setPadding(0, pad, 0, pad);
					headerView.setText("正在刷新...");
					if (refreshCallback != null) refreshCallback.onRefresh();
				} else if (pulling) onRefreshComplete();
				pulling = false;
				startY = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				if (pulling) onRefreshComplete();
				pulling = false;
				startY = -1;
				break;
			}
		}
		// The event still goes to the ListView, so scrolling and clicks keep working during a
		// pull.
		return super.dispatchTouchEvent(ev);
	}

	private void loadMore() {
		// Repeated scroll events while a load runs are dropped here.
		if (loading || !canLoadMore || loadMoreCallback == null) return;
		loading = true;
		footerView.setText("正在加载...");
		loadMoreCallback.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the header and the footer, so more than 2 means at least one
		// data row; an empty list never loads on its own.
		if (autoLoadMore && totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount)
			loadMore();
	}

	/**
	 * Also used to undo a short or cancelled pull.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		headerView.setPadding(0, pad, 0, pad);
		headerView.setText("下拉刷新");
		headerView.setVisibility(GONE);
	}

	public void onLoadMoreComplete() {
		loading = false;
		footerView.setText("加载更多");
	}

	/**
	 * finishRefresh, stopRefresh and the load-more methods below are aliases.
	 */
	public void finishRefresh() {
		onRefreshComplete();
	}

	public void finishLoadMore() {
		onLoadMoreComplete();
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}
}
