/*
 * Binds a list of CargoInfo into item_cargo_list rows, each with a favorite action and a call
 * action. getView inflates a row once and keeps its views in a CargoViewHolder stored as the row's
 * tag. It then fills the row from the cargo at that position and attaches new click listeners tied
 * to that cargo. The favorite listener's requests reply through the shared handler field. The call
 * listener ends in callCompany, either directly or after identity verification, and callCompany
 * records the called cargo in AppSession.
 */
package com.pritatec.cargo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.RegexUtils;

import java.util.List;

public class CargoAdapter extends BaseAdapter {

	private boolean showCredits = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new CargoAdapterHandler(this);
	/**
	 * The caller's list is held by reference, and getCount and getView read it live, so edits to
	 * it appear once notifyDataSetChanged is called.
	 */
	private List<CargoInfo> cargos;
	/**
	 * Used to inflate rows, show toasts and start activities; the listener classes in this package
	 * read it directly.
	 */
	Context context;

	// The flag argument is ignored; the credits icon stays hidden.
	public CargoAdapter(List<CargoInfo> cargos, Context context,
			boolean showCredits) {
		this.cargos = cargos;
		this.context = context;
		this.showCredits = false;
	}

	@Override
	public int getCount() {
		return cargos.size();
	}

	@Override
	public Object getItem(int position) {
		return cargos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CargoViewHolder holder = null;
		// Only a newly inflated row looks up its views; a recycled row reuses the holder kept in
		// its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cargo_list, null);
			holder = new CargoViewHolder();
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			holder.toText = (TextView) convertView.findViewById(R.id.tv_to);
			holder.lengthText = (TextView) convertView
					.findViewById(R.id.tv_length);
			holder.weightText = (TextView) convertView
					.findViewById(R.id.tv_weight);
			holder.cargoTypeText = (TextView) convertView
					.findViewById(R.id.tv_type_cargo);
			holder.truckTypeText = (TextView) convertView
					.findViewById(R.id.tv_type_car);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.collectLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_collect);
			holder.callLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_call);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.tv_description);
			holder.favoriteIcon = (ImageView) convertView
					.findViewById(R.id.iv_favorite_status);
			holder.collectStatusText = (TextView) convertView
					.findViewById(R.id.tv_collect_status);
			holder.creditsIcon = (ImageView) convertView
					.findViewById(R.id.iv_credits);
			convertView.setTag(holder);
		} else {
			holder = (CargoViewHolder) convertView.getTag();
		}

		// Any exception while filling the row is printed and swallowed, and the row is returned as
		// far as it got, possibly still showing fields from the cargo it last displayed.
		try {
			final CargoInfo cargo = cargos.get(position);
			holder.fromText.setText(cargo.getCargoSrcPlace());
			holder.toText.setText(cargo.getCargoDstPlace());

			// A blank length shows 不限 ("no limit"). The value 23 gets 米以上, so it reads "23米以上"
			// ("23 m and above"); any other value just gets 米, so "9.6" becomes "9.6米".
			if (RegexUtils.isBlank(cargo.getCargoTruckLength())) {
				holder.lengthText.setText("不限");
			} else {
				if (RegexUtils.isSameString(cargo.getCargoTruckLength(), "23")) {
					holder.lengthText
							.setText(cargo.getCargoTruckLength() + "米以上");
				} else {
					holder.lengthText.setText(cargo.getCargoTruckLength() + "米");
				}

			}
			// A blank amount shows 若干 ("some"); otherwise amount and unit name are joined with no
			// space, so "10" and "吨" give "10吨".
			if (RegexUtils.isBlank(cargo.getCargoAmount())) {
				holder.weightText.setText("若干");
			} else {
				holder.weightText.setText(cargo.getCargoAmount()
						+ cargo.getCargoUnitName());
			}
			holder.cargoTypeText.setText(cargo.getCargoCategory());

			String truckType = cargo.getCargoTruckType();
			// Setting an empty string clears any truck type left over from a recycled row.
			if (truckType == null) {
				holder.truckTypeText.setText("");
			} else {
				holder.truckTypeText.setText(truckType);
			}

			// This adapter shows the resend time, whereas CargoListAdapter shows the insert time.
			holder.timeText.setText(TimeUtil.formatTime(cargo.getCargoResendTime()));

			// Listeners are replaced on every bind, so a recycled row acts on the cargo it now
			// shows and not on the one it held before.
			holder.collectLayout.setOnClickListener(new CargoAdapterFavoriteListener(this,cargo));
			holder.callLayout.setOnClickListener(new CargoAdapterCallListener(this,cargo));

			// localType 0 gets the normal selector and any other value the gray one; null sets
			// nothing, so the row keeps whatever background it had before.
			if (cargo.getLocalType() != null) {
				if (cargo.getLocalType() == 0) {
					convertView
							.setBackgroundResource(R.drawable.item_common_selector);
				} else {
					convertView
							.setBackgroundResource(R.drawable.item_common_gray_selector);
				}
			}

			// 收藏状态
			if (cargo.isFavorited()) {
				holder.collectStatusText.setText("已收藏");
				holder.favoriteIcon.setBackgroundResource(R.drawable.iv_favorite_yes);
			} else {
				holder.collectStatusText.setText("收藏货源");
				holder.favoriteIcon.setBackgroundResource(R.drawable.iv_favorite_no);
			}

			// Each branch sets a visibility, so a recycled row never keeps a visible icon; a cargo
			// level of 1 is the only case that would show it.
			if (showCredits) {
				if (cargo.getCargoLevel() == 1) {
					holder.creditsIcon.setVisibility(View.VISIBLE);
				} else {
					holder.creditsIcon.setVisibility(View.GONE);
				}
			} else {
				holder.creditsIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Places the call directly with ACTION_CALL. A blank phone only shows a toast and leaves
	 * session state untouched. Hyphens are dropped, so "010-1234" becomes "0101234". calledCargo
	 * is set before the launch, and isCallingCargo only after startActivity returns, so
	 * isCallingCargo stays unset if the launch throws.
	 */
	final void callCompany(final CargoInfo cargo) {
		if (!RegexUtils.isBlank(cargo.getCargoCompanyPhone1())) {
			AppSession.calledCargo = cargo;
			String tel = cargo.getCargoCompanyPhone1();
			tel = tel.replace("-", "");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + tel));
			// ACTION_CALL requires the CALL_PHONE permission, and startActivity throws
			// SecurityException without it.
			context.startActivity(intent);
			// The call is recorded once dialled; its reply goes to a plain Handler, which ignores it.
			new CallRecordRequest(context, new Handler()).sendCallRecord(cargo.getCargoId(), 0, 1, "");
			AppSession.isCallingCargo = true;
		} else {
			ToastUtil.show(context, "该货主未提供联系电话");
		}
	}

}
