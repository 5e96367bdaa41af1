/*
 * Gives untyped access to an adapter's item list and its default item.
 */
package com.pritatec.common.view;

import java.util.List;

/**
 * An adapter whose items can be read and replaced, with a default item (AreaGridAdapter).
 */
public interface ListSource {

	List getItems();

	void setItems(List items);

	Object getDefaultItem();
}
