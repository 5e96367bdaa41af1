/*
 * Handles MainActivity's messages on the looper of the thread that created it, switching on
 * msg.what. Depending on the message, it stores fetched routes, finishes view setup and closes the
 * loading indicator, saves a login from a JSON reply, shows an update dialog for a new app
 * version, or starts UpgradeService to download a package. Each case logs the exceptions it
 * catches instead of rethrowing them, so later messages are still handled.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.AppVersion;
import com.pritatec.common.model.UpgradeInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.UpdateAppDialog;
import com.pritatec.frame.service.UpgradeService;
import com.pritatec.user.store.LoginStore;
import com.pritatec.user.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // The routes fetched at start (RouteApi.fetchRoutes) go to the local route store; a null or
            // empty list keeps the stored ones.
            case 1:
                try {
                    List list = (List) msg.obj;
                    if (list != null && list.size() > 0) {
                        activity.routeStore.setData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 100:
                try {
                    // Views and fragments are created before the adapter is attached and the page
                    // listener bound, and the loading indicator is dismissed only after that
                    // setup.
                    activity.initViews();
                    activity.initFragments();
                    // 绑定适配器
                    activity.viewPager.setAdapter(activity.pagerAdapter);
                    activity.bindPageListener();
                    LoadingUtil.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 101:
                try {
                    // Expects a JSON object string with an "accessToken" string and a "user"
                    // object. The user object is serialized back to text and parsed into UserInfo,
                    // then stored with the token. A missing key raises JSONException, which is
                    // logged, and no toast appears.
                    String resp = msg.obj.toString();
                    JSONObject obj = new JSONObject(resp);
                    String accessToken = obj.getString("accessToken");
                    String userJson = obj.getJSONObject("user").toString();

                    UserInfo user = JsonUtil.parseObject(userJson, UserInfo.class);
                    LoginStore.saveLogin(activity.context, user, accessToken);
                    ToastUtil.show(activity.context, "登录成功");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 110:
                try {
                    AppVersion info = (AppVersion) msg.obj;
                    // A non-null AppVersion opens UpdateAppDialog. A null one returns at once, so
                    // super.handleMessage is skipped for that message.
                    if (info != null) {
                        UpdateAppDialog dialog = new UpdateAppDialog(activity.context, info);
                        dialog.show();
                    } else {
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 201:
                try {
                    UpgradeInfo info = (UpgradeInfo) msg.obj;
                    // The upgrade's time goes to "sync_splash" before UpgradeService starts with
                    // the package url and flag false. A null UpgradeInfo does nothing.
                    if (info != null) {
                        String time = info.getTime();
                        PrefUtil.putString(activity.context, "sync_splash", time);
                        // 启动服务下载
                        Intent service = new Intent(activity.context, UpgradeService.class);
                        service.putExtra("url", info.getUrl());
                        service.putExtra("flag", false);
                        activity.startService(service);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        // Reached by every message except a null AppVersion in case 110. The base
        // Handler.handleMessage does nothing on its own.
        super.handleMessage(msg);
    }
}
