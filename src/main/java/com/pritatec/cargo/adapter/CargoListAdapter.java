/*
 * Binds a list of CargoInfo into item_cargo_list rows, each with a favorite action and a call
 * action. It follows the same flow as CargoAdapter, but it shows the insert time, marks localType
 * with a status label instead of a row background, and has no credits icon. getView caches views
 * in a CargoListViewHolder and attaches listeners tied to each cargo. Those listeners end either
 * in the shared handler or in callCompany, which updates AppSession.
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

public class CargoListAdapter extends BaseAdapter {

	@SuppressLint("HandlerLeak")
	Handler handler = new CargoListHandler(this);

	/**
	 * Public and held by reference; a caller that edits it must call notifyDataSetChanged before
	 * the list reads the new size.
	 */
	public List<CargoInfo> cargos;
	Context context;

	public CargoListAdapter(List<CargoInfo> cargos, Context context) {
		this.cargos = cargos;
		this.context = context;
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
		// The id equals the position, so it shifts when earlier items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CargoListViewHolder holder = null;
		// Views are looked up only for a newly inflated row; a recycled row takes its holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_cargo_list, null);
			holder = new CargoListViewHolder();
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			holder.toText = (TextView) convertView.findViewById(R.id.tv_to);
			holder.lengthText = (TextView) convertView.findViewById(R.id.tv_length);
			holder.weightText = (TextView) convertView.findViewById(R.id.tv_weight);
			holder.cargoTypeText = (TextView) convertView.findViewById(R.id.tv_type_cargo);
			holder.truckTypeText = (TextView) convertView.findViewById(R.id.tv_type_car);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.collectLayout = (LinearLayout) convertView.findViewById(R.id.layout_collect);
			holder.callLayout = (LinearLayout) convertView.findViewById(R.id.layout_call);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
			holder.statusText = (TextView) convertView.findViewById(R.id.iv_status);
			holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.iv_favorite_status);
			holder.collectStatusText = (TextView) convertView.findViewById(R.id.tv_collect_status);
			convertView.setTag(holder);
		} else {
			holder = (CargoListViewHolder) convertView.getTag();
		}

		// Any exception while filling the row is printed and swallowed, and the partly filled row
		// is still returned, possibly with fields from the cargo it showed before.
		try {
			final CargoInfo cargo = cargos.get(position);
			holder.fromText.setText(cargo.getCargoSrcPlace());
			holder.toText.setText(cargo.getCargoDstPlace());
			// A blank length shows 不限; "23" becomes "23米以上" and any other value, such as "9.6",
			// becomes "9.6米".
			if (RegexUtils.isBlank(cargo.getCargoTruckLength())) {
				holder.lengthText.setText("不限");
			} else {
				if (RegexUtils.isSameString(cargo.getCargoTruckLength(), "23")) {
					holder.lengthText.setText(cargo.getCargoTruckLength() + "米以上");
				} else {
					holder.lengthText.setText(cargo.getCargoTruckLength() + "米");
				}
			}
			// A blank amount shows 若干; otherwise amount and unit are joined with no space, so "10"
			// and "吨" give "10吨".
			if (RegexUtils.isBlank(cargo.getCargoAmount())) {
				holder.weightText.setText("若干");
			} else {
				holder.weightText.setText(cargo.getCargoAmount() + cargo.getCargoUnitName());
			}
			holder.cargoTypeText.setText(cargo.getCargoCategory());
			String truckType = cargo.getCargoTruckType();
			// An empty string clears any truck type left on a recycled row.
			if (truckType == null) {
				holder.truckTypeText.setText("");
			} else {
				holder.truckTypeText.setText(truckType);
			}
			// The insert time is shown here, where CargoAdapter uses the resend time.
			holder.timeText.setText(TimeUtil.formatTime(cargo.getCargoInsertTime()));

			// New listeners on every bind keep a recycled row tied to the cargo it now displays.
			holder.collectLayout.setOnClickListener(new CargoListFavoriteListener(this,cargo));
			holder.callLayout.setOnClickListener(new CargoListCallListener(this,cargo));

			// localType 0 shows the status label and any other value hides it while keeping its
			// space; null leaves whatever visibility the recycled row had.
			if (cargo.getLocalType() != null) {
				if (cargo.getLocalType() == 0) {
					holder.statusText.setVisibility(View.VISIBLE);
				} else {
					holder.statusText.setVisibility(View.INVISIBLE);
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
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Calls directly via ACTION_CALL, with hyphens stripped, so "010-1234" becomes "0101234". A
	 * blank phone only shows a toast. isCallingCargo is set only after startActivity returns.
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
