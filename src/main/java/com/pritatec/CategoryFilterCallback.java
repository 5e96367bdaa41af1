package com.pritatec;

import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.cargo.screening.ScreeningCallback;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.util.LoadingUtil;

class CategoryFilterCallback implements ScreeningCallback {

    final CargoFragment fragment;

    CategoryFilterCallback(CargoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // While the category picker is open, its label shows the selected arrow and highlight
        // colour.
        fragment.categoryText.setCompoundDrawables(null, null, fragment.selectedArrow, null);
        fragment.categoryText.setTextColor(fragment.getResources().getColor(R.color.cheng));

    }

    @Override
    public void onItemSelected(CodeNameItem categroy) {
        fragment.categoryCode = categroy.getCode();
        fragment.categoryText.setText(categroy.getName());
        // A new category starts paging over at 0, so the request asks for the first 20 matching
        // items.
        fragment.pageIndex = 0;
        LoadingUtil.show(fragment.context, "正在加载中...");
        new CargoRequest(fragment.getActivity(), fragment.handler).searchCargoList("null", fragment.originCode,
                fragment.destinationCode, fragment.categoryCode, fragment.x, fragment.y, fragment.pageIndex * 20, 20);
        // Called after the request is issued, once the new category code is stored.
        fragment.onFilterChanged();
    }

    @Override
    public void onDismiss() {
        // Closing the picker, with or without a choice, restores the normal arrow and colour.
        fragment.categoryText.setCompoundDrawables(null, null, fragment.normalArrow, null);
        fragment.categoryText.setTextColor(fragment.getResources().getColor(R.color.light_black));
    }
}
