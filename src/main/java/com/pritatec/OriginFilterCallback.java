package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.cargo.screening.ScreeningCallback;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.util.LoadingUtil;

class OriginFilterCallback implements ScreeningCallback {

    final CargoFragment fragment;

    OriginFilterCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // While the origin picker is open, its label shows the selected arrow and highlight
        // colour.
        fragment.originText.setCompoundDrawables(null, null, fragment.selectedArrow, null);
        fragment.originText.setTextColor(fragment.getResources().getColor(R.color.cheng));
    }

    @Override
    public void onItemSelected(CodeNameItem city) {
        fragment.originCode = city.getCode();
        fragment.originText.setText(city.getName());
        // A new origin starts paging over at 0, so the request asks for the first 20 matching
        // items.
        fragment.pageIndex = 0;
        LoadingUtil.show(fragment.context, "正在加载中...");
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.originCode,
                fragment.destinationCode, fragment.categoryCode, fragment.x, fragment.y, fragment.pageIndex * 20, 20);
        // Called after the request is issued, once the new origin code is stored.
        fragment.onFilterChanged();
    }

    @Override
    public void onDismiss() {
        // Closing the picker, with or without a choice, restores the normal arrow and colour.
        fragment.originText.setCompoundDrawables(null, null, fragment.normalArrow, null);
        fragment.originText.setTextColor(fragment.getResources().getColor(R.color.light_black));
    }
}
