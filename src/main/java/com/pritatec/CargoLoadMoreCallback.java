/*
 * Asks for the next page of cargo using CargoFragment's current filters and route codes, and the
 * results come back through the fragment's handler.
 */
package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.common.view.LoadMoreCallback;

class CargoLoadMoreCallback implements LoadMoreCallback {

    final CargoFragment fragment;

    CargoLoadMoreCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With pageIndex 2 the request starts at offset 40 and asks for 20 rows. This method does not
     * advance pageIndex itself.
     */
    @Override
    public void onLoadMore() {
        // 每页20条
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.typeFilter,
                fragment.lengthFilter, fragment.weightFilter, fragment.startCode, fragment.endCode, fragment.pageIndex * 20, 20);
    }
}
