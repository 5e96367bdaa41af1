/*
 * Drives the truck type picker on CargoFragment through three callbacks: opening highlights the
 * type button, choosing an item stores its code and reloads the cargo list from the first page,
 * and closing restores the button. The callback keeps no state of its own. It reads and writes the
 * fragment's fields directly. The search pairs the new type with the fragment's current length,
 * weight, start and end filters, and its answer goes to the fragment's handler.
 */
package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.cargo.screening.ScreeningCallback;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.util.LoadingUtil;

class TruckTypeFilterCallback implements ScreeningCallback {

    final CargoFragment fragment;

    TruckTypeFilterCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // While the truck type picker is open, its label shows the selected arrow and highlight
        // colour.
        fragment.typeButton.setCompoundDrawables(null, null, fragment.arrowUpDrawable, null);
        fragment.typeButton.setTextColor(fragment.getResources().getColor(R.color.cheng));
    }

    @Override
    public void onSelected(CodeNameItem item) {
        // This code stays the type filter for every later search of the fragment until another
        // type is picked.
        fragment.typeFilter = item.getCode();
        fragment.typeButton.setText(item.getName());
        // A new truck type starts paging over at 0, so the request asks for the first 20 matching
        // items.
        fragment.pageIndex = 0;
        LoadingUtil.show(fragment.context, "正在加载中...");
        // The offset is pageIndex times the page size of 20, so with pageIndex just reset it is 0
        // * 20 = 0.
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.typeFilter,
                fragment.lengthFilter, fragment.weightFilter, fragment.startCode, fragment.endCode, fragment.pageIndex * 20, 20);
        // Called after the request is issued, once the new truck type code is stored.
        fragment.sendFilterRequest();
    }

    @Override
    public void onDismiss() {
        // Closing the picker, with or without a choice, restores the normal arrow and colour.
        fragment.typeButton.setCompoundDrawables(null, null, fragment.arrowDownDrawable, null);
        fragment.typeButton.setTextColor(fragment.getResources().getColor(R.color.light_black));
    }
}
