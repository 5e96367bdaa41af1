package com.pritatec.cargo.screening;

import com.pritatec.common.model.CodeNameItem;

/**
 * Implemented by the host screen. onShow and onDismiss bracket the popup's visibility, and
 * onSelected receives the tapped item.
 */
public interface ScreeningCallback {
	/**
	 * 出发弹出事件
	 */
	public void onShow();
	/**
	 * 筛选过滤
	 * @param item
	 */
	public void onSelected(CodeNameItem item);
	/**
	 * 消失事件
	 */
	public void onDismiss();
}
