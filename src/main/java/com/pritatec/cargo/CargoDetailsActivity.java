/*
 * Loads one cargo by the id in the launching intent, fills the detail views, and gates calling the
 * owner and paying a deposit on the user's auth status. onCreate binds the views and starts
 * CargoRequest; CargoDetailsHandler stores the reply in cargo and calls showCargo. The call button
 * dials at once when auth status is 2 and otherwise runs IdentityVerifier. A dial sets AppSession
 * flags so that onResume, after a call of positive duration, opens CreateOrderActivity. The
 * activity stays registered with PhoneReceiver from onCreate to onDestroy.
 */
package com.pritatec.cargo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.CreateOrderActivity;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.DialogUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.cargo.parser.CargoRequest;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.order.SendDepositActivity;
import com.pritatec.user.LoginActivity;

/**
 * 货盘详情，显示货盘具体信息，货盘支持电话
 */
public class CargoDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is replaced from the intent in onCreate before the request goes out.
     */
    private String                  cargoId = "";                                    // 货盘ID
    private TextView                srcView;                                         // 发货地
    private TextView                dstView;                                         // 到达地
    private TextView                cargoInfoView;                                   // 货物信息
    private TextView                truckRequireView;                                // 车辆要求
    private TextView                informationFromView;                             // 信息来源
    private TextView                priceView;                                       // 运价
    private TextView                contactView;                                     // 联系方式
    private TextView                inTimeView;                                      // 录入时间
    private TextView                expiryTimeView;                                  // 有效期
    private TextView                remarkView;                                      // 备注
    private TextView                statusView;                                      // 状态：显示是否还有效
    private Button                  callPhoneButton;                                 // 致电按钮
    private Button                  depositButton;                                   // 支付定金按钮
    /**
     * Null until CargoDetailsHandler delivers the loaded cargo; both button handlers read it.
     */
    CargoInfo                       cargo;                                           // 当前货盘
    /**
     * Bound to this activity; onDestroy clears its queued messages.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new CargoDetailsHandler(this);

    /**
     * 电话联系
     */
    private void dialCargoOwner(CargoInfo cargo) {
        // A blank first phone number stops here with a toast, and no call or call record is made.
        if (!RegexUtils.isBlank(cargo.getCargoCompanyPhone1())) {
            // Shared session fields note the dialed cargo and, below, that a call is in progress;
            // onResume reads isCallingCargo.
            AppSession.calledCargo = cargo;
            // Dashes are removed, e.g. "010-1234567" is dialed as "0101234567".
            String phoneNumber = cargo.getCargoCompanyPhone1().replace("-", "");
            Intent it = new Intent();
            // ACTION_CALL dials at once without a confirm screen and needs the CALL_PHONE
            // permission.
            it.setAction(Intent.ACTION_CALL);
            it.setData(Uri.parse("tel:" + phoneNumber));
            context.startActivity(it);
            // Each dial is also reported through CallRecordRequest with the cargo id; the reply
            // goes to a plain new Handler with no message handling of its own.
            new CallRecordRequest(context, new Handler()).addCallRecord(cargo.getCargoId(), 0, 1, "");
            // Set only after the dialer is launched; startCreateOrder clears it, so the order
            // screen opens once per call.
            AppSession.isCallingCargo = true;
        } else {
            ToastUtil.show(context, "该货主未提供联系电话");
        }
    }

    /**
     * Fills every detail view from one CargoInfo, with fallback text for blank fields. The whole
     * body sits in one try, so an exception stops at that field, leaves the later views as they
     * were and only prints the trace.
     */
    final void showCargo(CargoInfo cargo) {
        try {
            // Source and destination keep their layout text when blank.
            if (!RegexUtils.isBlank(cargo.getCargoSrcPlace())) srcView.setText(cargo.getCargoSrcPlace());
            if (!RegexUtils.isBlank(cargo.getCargoDstPlace())) dstView.setText(cargo.getCargoDstPlace());

            String varietyUnitText = "";
            String amountUnitText = "";

            // Category and amount join as, e.g., category "Steel", amount 30 and unit "t" giving
            // "Steel  30t"; either part drops out when blank.
            if (!RegexUtils.isBlank(cargo.getCargoCategory())) varietyUnitText = cargo.getCargoCategory() + "  ";
            // Appending "" turns the value into text so isBlank can check it; the same idiom is
            // used below for values that may not be strings.
            if (!RegexUtils.isBlank(cargo.getCargoAmount() + "")) amountUnitText = cargo.getCargoAmount() + cargo.getCargoUnitName();

            cargoInfoView.setText(varietyUnitText + amountUnitText);

            String truckTypeText = "";
            String truckLengthText = "";
            String truckBoughtText = "";

            if (!RegexUtils.isBlank(cargo.getCargoTruckType())) truckTypeText = cargo.getCargoTruckType() + "  ";
            if (!RegexUtils.isBlank(cargo.getCargoTruckLength() + "")) {
                // Length "23" shows as "23米以上" and any other length, such as "9.6", as "9.6米"; the
                // type and length pieces end in two spaces as a separator.
                if (RegexUtils.isSameString(cargo.getCargoTruckLength(), "23")) truckLengthText = cargo.getCargoTruckLength() + "米以上" + "  ";
                else truckLengthText = cargo.getCargoTruckLength() + "米" + "  ";
            }
            if (!RegexUtils.isBlank(cargo.getCargoTruckNum() + "")) truckBoughtText = cargo.getCargoTruckNum() + "辆";

            // e.g. type "Flatbed", length "9.6" and count 2 give "Flatbed  9.6米  2辆".
            String truckRequirement = truckTypeText + truckLengthText + truckBoughtText;
            if (RegexUtils.isBlank(truckRequirement)) truckRequireView.setText("不限");
            else truckRequireView.setText(truckRequirement);
            // Second check with spaces removed, so text made only of separator spaces also shows
            // "不限".
            if (RegexUtils.isBlank(truckRequireView.getText().toString().replace(" ", ""))) truckRequireView.setText("不限");

            // Source falls back from contact person to company name to "未知".
            if (!RegexUtils.isBlank(cargo.getCargoContactPerson())) informationFromView.setText(cargo.getCargoContactPerson());
            else if (!RegexUtils.isBlank(cargo.getCargoCompanyName())) informationFromView.setText(cargo.getCargoCompanyName());
            else informationFromView.setText("未知");

            // e.g. price 120 with unit "t" shows "120 元/ t"; a blank price shows "面谈".
            if (!RegexUtils.isBlank(cargo.getCargoUnitPrice() + "")) priceView.setText(cargo.getCargoUnitPrice() + " 元/ " + cargo.getCargoUnitName());
            else priceView.setText("面谈");
            if (!RegexUtils.isBlank(cargo.getCargoCompanyPhone1())) {
                contactView.setText(cargo.getCargoCompanyPhone1());
            }
            // This block overrides the one above: the full number shows only when auth status is
            // 2; otherwise the last four characters become "****", e.g. "0101234567" shows
            // "010123****". A number shorter than four characters throws here and ends the method
            // through the catch.
            if (!RegexUtils.isBlank(cargo.getCargoCompanyPhone1())) {
                String phoneNumber = cargo.getCargoCompanyPhone1();
                if (AppSession.getAuthStatus() == 2) {
                    contactView.setText(phoneNumber);
                } else {
                    phoneNumber = phoneNumber.substring(0, phoneNumber.length() - 4) + "****";
                    contactView.setText(phoneNumber);
                }
            }
            if (!RegexUtils.isBlank(cargo.getCargoResendTime())) inTimeView.setText(cargo.getCargoResendTime());
            else inTimeView.setText("不详");
            // Expiry text passes through TimeUtil.formatDate; a blank expiry means "不限".
            if (!RegexUtils.isBlank(cargo.getCargoExpiryTime())) expiryTimeView.setText(TimeUtil.formatDate(cargo.getCargoExpiryTime()));
            else expiryTimeView.setText("不限");
            if (!RegexUtils.isBlank(cargo.getCargoRemarks())) remarkView.setText(cargo.getCargoRemarks());
            else remarkView.setText("无");
            // Status is compared as text, so "1" shows "待成交"; every other value shows "已下架" in
            // orange.
            if (RegexUtils.isSameString(cargo.getCargoStatus() + "", "1")) statusView.setText("待成交");
            else {
                statusView.setText("已下架");
                statusView.setTextColor(getResources().getColor(R.color.btn_orange_light));
            }

            // No user id (null or 0) disables the deposit button. This runs after onCreate's
            // setOnClickListener, which makes the view clickable, so this later
            // setClickable(false) takes effect.
            if (cargo.getUserId() == null || cargo.getUserId() == 0) {
                depositButton.setClickable(false);
                depositButton.setTextColor(context.getResources().getColor(R.color.tv_text));
                depositButton.setText("不可支付");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading indicator and requests the cargo by cargoId; CargoDetailsHandler dismisses
     * the indicator on both the success and the failure message.
     */
    private void loadCargo() {
        try {
            if (!RegexUtils.isBlank(cargoId)) cargoId = getIntent().getStringExtra("CargoId");
            LoadingUtil.show(context, "正在加载中...");
            new CargoRequest(this, handler).requestCargoInfo(cargoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 供回调类调用私有的 dialCargoOwner
    static void callCargoOwner(CargoDetailsActivity activity, CargoInfo cargo) {
        activity.dialCargoOwner(cargo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_detail);

        srcView = (TextView) findViewById(R.id.cargo_details_src);
        dstView = (TextView) findViewById(R.id.cargo_details_dst);
        cargoInfoView = (TextView) findViewById(R.id.cargo_details_cargoinfo);
        truckRequireView = (TextView) findViewById(R.id.cargo_details_truck_require);
        informationFromView = (TextView) findViewById(R.id.cargo_details_information_from);
        priceView = (TextView) findViewById(R.id.cargo_details_price);
        contactView = (TextView) findViewById(R.id.cargo_details_contact);
        inTimeView = (TextView) findViewById(R.id.cargo_details_in_time);
        expiryTimeView = (TextView) findViewById(R.id.cargo_details_expiry_time);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        statusView = (TextView) findViewById(R.id.tv_status);
        callPhoneButton = (Button) findViewById(R.id.cargo_details_call_phone);
        depositButton = (Button) findViewById(R.id.btn_deposit);

        // Listeners are set before loadCargo, so a tap can arrive while cargo is still null; on
        // the call path the resulting exception is caught in onClick.
        callPhoneButton.setOnClickListener(this);
        depositButton.setOnClickListener(this);

        cargoId = getIntent().getStringExtra("CargoId");
        loadCargo();
        // onDestroy removes this registration; keep the two calls paired so the shared list does
        // not hold the activity after it is destroyed.
        PhoneReceiver.phoneHandlers.add(this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued load results so CargoDetailsHandler does not touch views or call finish
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        PhoneReceiver.phoneHandlers.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void startCreateOrder() {
        // Cleared before leaving, so coming back to this screen does not open the order screen
        // again.
        AppSession.isCallingCargo = false;
        Intent intent = new Intent(context, CreateOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the order screen only when the session reports a call of positive duration and
        // isCallingCargo is still set.
        if (AppSession.getCallDuration(this) > 0 && AppSession.isCallingCargo) {
            startCreateOrder();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cargo_details_call_phone:
            // Not logged in: LoginActivity. Logged in with auth status 2: dial at once. Otherwise
            // IdentityVerifier checks the user's status, starting from the current user's id
            // validation status, and reports to CargoDetailsValidationCallback.
            if (AppSession.isLogin()) {
                try {
                    if (AppSession.getAuthStatus() == 2) {
                        dialCargoOwner(cargo);
                    } else {
                        // setCallback runs in the same statement, before any dialog the verifier
                        // shows can be acted on.
                        new IdentityVerifier(context, AppSession.currentUser.getIdValidationStatus()).setCallback(new CargoDetailsValidationCallback(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            break;
        case R.id.btn_deposit:
            // With auth status 2 the deposit screen gets the whole cargo as the "cargo" extra; any
            // other status gets a confirm dialog handled by DepositAuthDialogCallback.
            if (AppSession.getAuthStatus() == 2) {
                Intent intent = new Intent(this, SendDepositActivity.class);
                intent.putExtra("cargo", cargo);
                startActivity(intent);
            } else {
                DialogUtil.showConfirmDialog(context, "认证", "认证成功后才可以支付定金哦", "去认证", "以后再说", new DepositAuthDialogCallback(this));
            }
            break;

        default:
            break;
        }

    }

}
