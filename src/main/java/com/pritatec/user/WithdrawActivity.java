/*
 * Screen for requesting a withdrawal to the bound Alipay account. Every resume requests the
 * account information, and the reply goes to WithdrawHandler. The confirm button checks the amount
 * and the shown account before it sends the withdrawal request through the same handler.
 * openDetail then opens the detail screen for serialNo.
 */
package com.pritatec.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.EditTextUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.view.ConfirmDialog2;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.AlipayRequest;

/**
 * 提现申请
 * 
 *
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText amountInput;
	TextView balanceView;
	TextView accountView;
	
	String serialNo;
	/** The bound Alipay account, set by WithdrawHandler; the withdrawal is sent to it. */
	String account;
	
	private Handler handler = new WithdrawHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_withdraw);
		
		balanceView = (TextView)findViewById(R.id.tv_balance);
		amountInput = (EditText)findViewById(R.id.et_money);
		accountView = (TextView)findViewById(R.id.tv_account);
		
		EditTextUtil.limitDecimal(amountInput); // 价格输入格式限制
		
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		// Because this runs on every resume and not only on create, the data is fetched again each
		// time the screen returns to the front.
		new AlipayRequest(context, handler).getAlipayById();
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_confirm:
				String amount = amountInput.getText().toString().trim();
				// An empty amount, a lone "." or a value of 0 or less is rejected first; "." must
				// be caught before parsing, because Float.parseFloat throws on it.
				if (RegexUtils.isBlank(amount) || ".".equals(amount) || Float.parseFloat(amount) <= 0) {
					ToastUtil.show(context, "请输入提现金额");
					return;
				}
				// Amounts below 100 are refused: for example, 99.5 fails and 100 passes.
				if (Float.parseFloat(amount) < 100) {
					ToastUtil.show(context, "提现金额至少需100元");
					return;
				}
				// A blank account view shows a dialog whose choice WithdrawBindListener handles,
				// and no request is sent.
				if (RegexUtils.isBlank(accountView.getText().toString())) {
					new ConfirmDialog2(this, "取消", "去绑定", "您还未绑定账户,绑定后才能提现哦", new WithdrawBindListener(this)).show();
					return;
				}
				// 申请提现
				new AlipayRequest(context, handler).applyWithdraw(2, amountInput.getText().toString(), account);
				break;
		}
	}
	
	
	
	/**
	 * Passes serialNo to WithdrawDetailActivity and then closes this screen.
	 */
	final void openDetail() {
		Intent intent = new Intent(context, WithdrawDetailActivity.class);
		intent.putExtra("serialNo", serialNo);
		startActivityForResult(intent, 500);
		finish();
	}
	
}
