package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.cargo.screening.ScreeningCallback;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.util.LoadingUtil;

class DestinationFilterCallback implements ScreeningCallback {

    final CargoFragment fragment;

    DestinationFilterCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // While the destination picker is open, its label shows the selected arrow and highlight
        // colour.
        fragment.destinationText.setCompoundDrawables(null, null, fragment.selectedArrow, null);
        fragment.destinationText.setTextColor(fragment.getResources().getColor(R.color.cheng));
    }

    @Override
    public void onItemSelected(CodeNameItem city) {
        fragment.destinationCode = city.getCode();
        fragment.destinationText.setText(city.getName());
        // A new destination starts paging over at 0, so the request asks for the first 20 matching
        // items.
        fragment.pageIndex = 0;
        LoadingUtil.show(fragment.context, "正在加载中...");
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.originCode,
                fragment.destinationCode, fragment.categoryCode, fragment.x, fragment.y, fragment.pageIndex * 20, 20);
        // Called after the request is issued, once the new destination code is stored.
        fragment.onFilterChanged();
    }

    @Override
    public void onDismiss() {
        // Closing the picker, with or without a choice, restores the normal arrow and colour.
        fragment.destinationText.setCompoundDrawables(null, null, fragment.normalArrow, null);
        fragment.destinationText.setTextColor(fragment.getResources().getColor(R.color.light_black));
    }
}
