/*
 * Receives Baidu route-planning results for CalDistanceActivity and turns a driving result into a
 * DistanceDialog that shows kilometres and the given price. A not-found result falls back once to
 * activity.searchByName, an ambiguous address retries through activity.searchByPoi, and other
 * failures end in a toast. Paths that end the search dismiss LoadingUtil's indicator, while retry
 * paths leave it shown for the next callback. The listener reads and changes the activity's
 * searching flag and distance total.
 */
package com.pritatec.common;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.DistanceDialog;
import com.pritatec.frame.util.LogUtil;

import java.util.List;

/**
 * [路径规划监听器]
 *
 */
class CalDistanceRouteListener implements OnGetRoutePlanResultListener {

    /**
     * Activity whose searching flag, distance total, context and from/to buttons the callbacks
     * read and change.
     */
    final CalDistanceActivity activity;
    private final String price;

    /**
     * price is kept as text and parsed with Float.valueOf only once a route is found, so a value
     * that does not parse throws inside the try and ends in the catch's toast.
     */
    CalDistanceRouteListener(CalDistanceActivity activity, String price){
        this.activity=activity;
        this.price = price;
    }

    /**
     * Sums every step of the first route into activity.distance, which is only added to here, so
     * it must be reset before each new search.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        try {
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // The first null or not-found result retries by name and marks searching, and once
                // searching is true a further not-found result stops with a toast instead of
                // searching again.
                if (!activity.searching) {
                    activity.searchByName();
                    activity.searching = true;
                }else {
                    LoadingUtil.dismiss();
                    ToastUtil.show(activity.context, "查询失败，请重试！");
                }
                return;
            }else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                ToastUtil.show(activity.context, "起终点太近");
                LoadingUtil.dismiss();
                return;
            }
            // For ambiguous addresses, the search is retried with the first suggested start and
            // end POI. Either may be null when no suggestion exists, and loading stays shown for
            // the new search. With neither, the retry would be the same search, so it fails here.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                    || result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD){
                // 起终点或途经点地址有岐义
                List<PoiInfo> destList = result.getSuggestAddrInfo().getSuggestEndNode();
                List<PoiInfo> oriList = result.getSuggestAddrInfo().getSuggestStartNode();

                PoiInfo beginPoi = oriList != null && oriList.size() > 0 ?
                        oriList.get(0)
                        : null;
                PoiInfo endPoi = destList != null && destList.size() > 0 ?
                        destList.get(0)
                        : null;

                if (beginPoi == null && endPoi == null) {
                    LoadingUtil.dismiss();
                    ToastUtil.show(activity.context, "查询失败，请重试！");
                    return;
                }
                activity.searchByPoi(beginPoi, endPoi);
                return;
            }else {
                // Loading is dismissed before either the route dialog or the failure toast is
                // shown.
                LoadingUtil.dismiss();
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                        || result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

                    // 起终点或途经点地址有岐义
                    List<PoiInfo> destList = result.getSuggestAddrInfo().getSuggestEndNode();
                    List<PoiInfo> oriList = result.getSuggestAddrInfo().getSuggestStartNode();

                    PoiInfo beginPoi = oriList != null && oriList.size() > 0 ?
                            oriList.get(0)
                            : null;
                    PoiInfo endPoi = destList != null && destList.size() > 0 ?
                            destList.get(0)
                            : null;

                    activity.searchByPoi(beginPoi, endPoi);

                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Only the first route line is used. distance/1000 is passed to the dialog
                    // as kilometres.
                    List<DrivingRouteLine.DrivingStep> steps = result.getRouteLines().get(0).getAllStep();
                    // Steps of 1200 and 3800, for example, add 5000 to distance, and the dialog is
                    // given 5000/1000 = 5.
                    for (DrivingRouteLine.DrivingStep step :steps){
                        activity.distance += step.getDistance();
                    }
                    LogUtil.debug("distance:"+activity.distance/1000+"公里");
                    LoadingUtil.dismiss();
                    // The dialog takes the total kilometres, the parsed price and the start and
                    // end texts shown on btn_from and btn_to.
                    new DistanceDialog(activity,activity.distance/1000, Float.valueOf(price),
                            activity.btn_from.getText().toString(),
                            activity.btn_to.getText().toString()).show();
                } else {
                    ToastUtil.show(activity.context, "查询失败，请重试！");
                }
            }
        } catch (Exception e) {
            // Any exception, such as an empty route list, a missing suggestion holder or an
            // unparsable price, is reported as an address that may not support mileage.
            LoadingUtil.dismiss();
            ToastUtil.show(activity.context, "查询失败，可能是您当前的地址不支持里程计算！");
        }

    }

    /**
     * Only driving routes are computed, so transit and walking results just clear the loading
     * indicator.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        LoadingUtil.dismiss();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        LoadingUtil.dismiss();
    }

}
