/*
 * Shows the signed-in user's phone number, ID-verification badge and avatar, a new-message badge,
 * and entries that open other screens. onCreateView finds the views and sets this fragment as
 * their click listener. onActivityCreated builds the avatar options, draws the user state,
 * registers with LoginStore and PushMessageReceiver, and restores the badge from prefs, and
 * onDestroy unregisters both listeners. Login changes and the user record refetched in onResume,
 * delivered through MineHandler, both end in refreshUserInfo. Most entries send a logged-out user
 * to LoginActivity for a result, and orders and the account also require verification status 2.
 */
package com.pritatec;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pritatec.base.BaseFragment;
import com.pritatec.common.AboutActivity;
import com.pritatec.common.FavoriteListActivity;
import com.pritatec.common.HistoryListActivity;
import com.pritatec.common.SettingActivity;
import com.pritatec.common.SystemSmsActivity;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.view.CircleImageView;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.MessageListener;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.order.OrderListActivity;
import com.pritatec.route.RouteSettingActivity;
import com.pritatec.truck.PublishEmptyTruckActivity;
import com.pritatec.truck.UserTruckListActivity;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.MyAccountActivity;
import com.pritatec.user.UserInfoActivity;
import com.pritatec.user.store.LoginStore;
import com.pritatec.user.store.UserStatusListener;
import com.pritatec.user.api.UserRequest;

public class MineFragment extends BaseFragment implements View.OnClickListener, MessageListener, UserStatusListener {

    /**
     * Passed to UserRequest in onResume. MineHandler saves the returned UserInfo and calls
     * refreshUserInfo.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MineHandler(this);
    private RelativeLayout userLayout;
    private CircleImageView avatar;// 头像
    /**
     * Badge whose drawable follows verification status 0 to 3, hidden while logged out.
     */
    private ImageView authStatusIcon;
    /**
     * Shown only while logged out, swapping visibility with userName.
     */
    private TextView loginHint;
    private TextView userName;

    private LinearLayout collectionLayout;// 收藏
    private LinearLayout orderLayout;// 订单
    private LinearLayout publishLayout;// 发布空车
    private TextView collectionText;// 收藏纯文字显示
    private TextView orderText;// 订单纯文字显示

    private LinearLayout routeLayout;// 路线
    private LinearLayout truckLayout;// 车辆
    private LinearLayout historyLayout;// 历史
    private LinearLayout messageLayout;// 消息
    private LinearLayout shareLayout;// 分享
    private LinearLayout settingLayout;// 设置
    private LinearLayout aboutLayout;// 关于
    private TextView messageDotText;// 消息数量
    /**
     * Built by initImageOptions and used for every avatar load.
     */
    private DisplayImageOptions imageOptions;

    public MineFragment() {
    }

    /**
     * Package-private so MineHandler can call it after saving a fresh record. It reads AppSession
     * rather than its own fields, so it must run after AppSession is updated and after
     * onCreateView has found the views.
     */
    final void refreshUserInfo() {
        if (AppSession.isLogin()) {
            loginHint.setVisibility(View.INVISIBLE);
            userName.setVisibility(View.VISIBLE);
            userName.setText(AppSession.currentUser.getUserPhone());

            // 认证状态（0：未认证，1：认证中，2：验证成功,3：验证失败）
            switch (AppSession.currentUser.getIdValidationStatus()) {
                case 0:
                    authStatusIcon.setBackgroundResource(R.drawable.ic_auth_no);
                    break;
                case 1:
                    authStatusIcon.setBackgroundResource(R.drawable.ic_auth_ing);
                    break;
                case 2:
                    authStatusIcon.setBackgroundResource(R.drawable.ic_auth_ok);
                    break;
                case 3:
                    authStatusIcon.setBackgroundResource(R.drawable.ic_auth_fail);
                    break;
            }
            // A status outside 0 to 3 matches no case, so the icon keeps whatever drawable it had
            // and is still shown.
            authStatusIcon.setVisibility(View.VISIBLE);
            String photo = AppSession.currentUser.getUserHeadPic();
            // A blank URL skips ImageLoader and sets the default head directly. An empty URI or a
            // failed load also ends on iv_head through imageOptions.
            if (!RegexUtils.isBlank(photo)) {
                ImageLoader.getInstance().displayImage(photo, avatar, imageOptions);
            } else {
                avatar.setImageResource(R.drawable.iv_head);
            }
        } else {
            loginHint.setVisibility(View.VISIBLE);
            userName.setVisibility(View.INVISIBLE);
            authStatusIcon.setVisibility(View.INVISIBLE);
            // 恢复默认的头像
            avatar.setImageResource(R.drawable.iv_head);
        }
    }

    /**
     * Called from both onCreateView and onActivityCreated, and each call replaces imageOptions.
     * RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4. RoundedBitmapDisplayer(90) draws
     * the avatar with a 90-pixel corner radius.
     */
    private void initImageOptions() {
        // 头像图片的显示配置
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.iv_head)
                .showImageOnFail(R.drawable.iv_head)
                .cacheInMemory(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(90))
                .build();
    }

    /**
     * Reached through the LoginStore.listeners registration made in onActivityCreated. The code is
     * ignored, and the header is redrawn for any change.
     */
    @Override
    public void onLoginChanged(int code) {
        refreshUserInfo();
    }

    /**
     * 增加消息数量显示
     */
    @Override
    public void onNewMessage() {
        // The badge is made visible before parsing, so it appears even when the count can't be
        // updated.
        messageDotText.setVisibility(View.VISIBLE);
        try {
            // Counts up from the badge's own text: "5" becomes "6", and "99" becomes 100, which is
            // shown as "99+".
            int num = Integer.parseInt(messageDotText.getText().toString());
            num += 1;
            if (num > 99) {
                messageDotText.setText("99+");
            } else {
                messageDotText.setText(String.valueOf(num));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The options must exist before refreshUserInfo, which may pass them to ImageLoader.
        initImageOptions();
        refreshUserInfo();

        // Adding this fragment to these static lists is what makes onLoginChanged and onNewMessage
        // fire. onDestroy removes it from both lists.
        LoginStore.listeners.add(this);
        PushMessageReceiver.messageListeners.add(this);

        // 设置消息数量显示
        boolean iVDotMessage = PrefUtil.getBoolean(context, "iv_dot_message", false);
        // The pref records only that a message is waiting, not how many, so the badge restarts at
        // "1" and onNewMessage counts up from there.
        if (iVDotMessage) {
            messageDotText.setVisibility(View.VISIBLE);
            messageDotText.setText("1");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Dispatches by view id. Every branch that checks AppSession.isLogin sends a logged-out user
     * to LoginActivity with request code 500. The login button always opens login, and share,
     * setting and about skip the login check.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 头部区域
            case R.id.layout_user:
                // The header area and the avatar run identical branches: user details when logged
                // in, login otherwise.
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;

            case R.id.iv_head:
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;

            // The layout and its text view both open favourites, and both are registered in
            // onCreateView.
            case R.id.layout_collection:// 收藏
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), FavoriteListActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.tv_collection:// 收藏
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), FavoriteListActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;

            case R.id.layout_order:// 订单
                if (AppSession.isLogin()) {
                    // Status 2 is the verified state in refreshUserInfo's legend. Any other status
                    // gets a confirm dialog whose confirm button opens UserInfoActivity through
                    // OrderAuthCallback.
                    if (AppSession.getAuthStatus() == 2) {
                        startActivity(new Intent(getActivity(), OrderListActivity.class));
                    } else {
                        DialogUtil.showConfirmDialog(context, "认证", "认证成功后才可以查看交易记录哦", "去认证", "以后再说",
                                new OrderAuthCallback(this));
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.tv_order:// 订单
                if (AppSession.isLogin()) {
                    // Same rule as layout_order, with OrderTextAuthCallback handling the dialog.
                    if (AppSession.getAuthStatus() == 2) {
                        startActivity(new Intent(getActivity(), OrderListActivity.class));
                    } else {
                        DialogUtil.showConfirmDialog(context, "认证", "认证成功后才可以查看交易记录哦", "去认证", "以后再说",
                                new OrderTextAuthCallback(this));
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;

            case R.id.layout_publish:// 发布空车
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), PublishEmptyTruckActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.btn_login:
                // No login check here, so login opens for a result even when a user is already
                // logged in.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                break;

            case R.id.layout_account:// 账户
                if (AppSession.isLogin()) {
                    // The account needs status 2, as orders do. AccountAuthCallback sends a
                    // confirm on to UserInfoActivity.
                    if (AppSession.getAuthStatus() == 2) {
                        startActivity(new Intent(getActivity(), MyAccountActivity.class));
                    } else {
                        DialogUtil.showConfirmDialog(context, "认证", "认证成功后才可以查看账户哦", "去认证", "以后再说",
                                new AccountAuthCallback(this));
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.layout_route:// 路线
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), RouteSettingActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.layout_truck:// 车辆
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), UserTruckListActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;

            case R.id.layout_history:// 历史
                if (AppSession.isLogin()) {
                    startActivity(new Intent(getActivity(), HistoryListActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.layout_message:// 消息
                if (AppSession.isLogin()) {
                    // Opening messages clears the badge in three ways. The badge is hidden, its
                    // text goes back to "0" so the next onNewMessage shows "1", and the pref is
                    // cleared so onActivityCreated won't restore it.
                    messageDotText.setVisibility(View.GONE);
                    messageDotText.setText("0");
                    PrefUtil.putBoolean(context, "iv_dot_message", false);
                    startActivity(new Intent(getActivity(), SystemSmsActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
                }
                break;
            case R.id.layout_share:// 分享
                // The share panel needs no login. It is anchored at the bottom of the activity's
                // decor view with no offset.
                com.umeng.soexample.widget.SharePopupWindow sharePanel = new com.umeng.soexample.widget.SharePopupWindow(getActivity());
                sharePanel.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.layout_setting:// 设置
                // Settings opens for a result with request code 777, separate from login's 500.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 777);
                break;
            case R.id.layout_about:// 关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The fragment returns this view, and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_user_info, null);
        // 头部区域
        userLayout = (RelativeLayout) view.findViewById(R.id.layout_user);
        // The header and the avatar are both clickable and lead to identical branches in onClick.
        userLayout.setOnClickListener(this);
        avatar = (CircleImageView) view.findViewById(R.id.iv_head);
        avatar.setOnClickListener(this);
        authStatusIcon = (ImageView) view.findViewById(R.id.iv_auth_status);
        loginHint = (TextView) view.findViewById(R.id.tv_flag);
        userName = (TextView) view.findViewById(R.id.tv_name);

        collectionLayout = (LinearLayout) view.findViewById(R.id.layout_collection);
        orderLayout = (LinearLayout) view.findViewById(R.id.layout_order);
        collectionText = (TextView) view.findViewById(R.id.tv_collection);
        orderText = (TextView) view.findViewById(R.id.tv_order);
        publishLayout = (LinearLayout) view.findViewById(R.id.layout_publish);
        collectionLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        orderText.setOnClickListener(this);

        // 路线、车辆、历史
        routeLayout = (LinearLayout) view.findViewById(R.id.layout_route);
        truckLayout = (LinearLayout) view.findViewById(R.id.layout_truck);
        historyLayout = (LinearLayout) view.findViewById(R.id.layout_history);
        routeLayout.setOnClickListener(this);
        truckLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // 消息、分享、设置、关于
        messageLayout = (LinearLayout) view.findViewById(R.id.layout_message);
        shareLayout = (LinearLayout) view.findViewById(R.id.layout_share);
        settingLayout = (LinearLayout) view.findViewById(R.id.layout_setting);
        aboutLayout = (LinearLayout) view.findViewById(R.id.layout_about);
        messageLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        // Only a listener is needed for the account entry, so the view is not kept in a field.
        View accountLayout = view.findViewById(R.id.layout_account);
        accountLayout.setOnClickListener(this);

        // The badge text has no listener; it is kept so onNewMessage and onActivityCreated
        // can change it.
        messageDotText = (TextView) view.findViewById(R.id.tv_dot_message);

        // Also run in onActivityCreated, so imageOptions is ready before refreshUserInfo whichever
        // call came last.
        initImageOptions();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onActivityCreated, so the static lists stop calling this
        // fragment once it is destroyed.
        LoginStore.listeners.remove(this);
        PushMessageReceiver.messageListeners.remove(this);
        releaseView(avatar);
        releaseView(authStatusIcon);
    }

    @Override
    public void onResume() {
        // Each resume while logged in refetches the user record. MineHandler's case 11 stores it
        // and redraws the header, so status or avatar changes appear when the user returns to this
        // screen.
        if (AppSession.isLogin()) {
            UserRequest request = new UserRequest(context, handler);
            request.getUserInfo();
        }
        super.onResume();
    }
}
