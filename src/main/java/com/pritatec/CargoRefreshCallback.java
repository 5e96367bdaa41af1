/*
 * Reloads CargoFragment's cargo list from the first page with the current filters, delivering
 * results to the fragment's handler.
 */
package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.common.view.RefreshCallback;

class CargoRefreshCallback implements RefreshCallback {

    final CargoFragment fragment;

    CargoRefreshCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the offset pageIndex * 20 equal 0, so the request fetches rows 0
        // to 19.
        fragment.pageIndex = 0;
        // 每页20条
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.typeFilter,
                fragment.lengthFilter, fragment.weightFilter, fragment.startCode, fragment.endCode, fragment.pageIndex * 20, 20);
    }
}
