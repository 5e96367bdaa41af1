/*
 * Supplies read-only truck rows to a list view from the list passed in, showing the plate, a free
 * or busy label, a validation badge, a type line and a picture. getView inflates a row only when
 * no recycled view is given and caches its child views in a TruckInfoViewHolder stored as the
 * view's tag. Every field is set again on each bind, so a recycled row shows nothing left over
 * from the truck it showed before.
 */
package com.pritatec.truck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritatec.R;
import com.pritatec.common.util.ImageOptions;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.model.TruckInfo;

import java.util.List;

public class TruckInfoAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private List<TruckInfo> trucks;

	public TruckInfoAdapter(Context context, List<TruckInfo> trucks) {
		super();
		this.context = context;
		this.trucks = trucks;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return trucks.size();
	}

	@Override
	public Object getItem(int position) {
		return trucks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list is reordered or edited.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TruckInfoViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means layout_ attributes on the row's root are not
			// applied against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_truck_info, null);
			holder = new TruckInfoViewHolder(this);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			holder.plateText = (TextView) convertView.findViewById(R.id.tv_code);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_item_truck_picture);
			holder.statusText = (TextView) convertView.findViewById(R.id.iv_1);
			holder.validationIcon = (ImageView) convertView.findViewById(R.id.iv_validation);
			convertView.setTag(holder);
		} else {
			holder = (TruckInfoViewHolder) convertView.getTag();
		}

		// Any exception while binding is printed and the row is still returned, holding whatever
		// was set before the exception.
		try {
			TruckInfo truck = trucks.get(position);

			if (!RegexUtils.isBlank(truck.getTruckPlateNumber())) {
				holder.plateText.setText(truck.getTruckPlateNumber());
			} else {
				holder.plateText.setText("");
			}

			// Only status 3 shows the free label in green; every other value, including unknown
			// ones, shows the busy label in orange.
			if (truck.getTruckStatus() == 3) {
				holder.statusText.setText(context.getResources().getString(R.string.truck_freeing));
				holder.statusText.setTextColor(context.getResources().getColor(R.color.btn_green_light));
			} else {
				holder.statusText.setText(context.getResources().getString(R.string.truck_busying));
				holder.statusText.setTextColor(context.getResources().getColor(R.color.btn_orange_light));
			}

			// Statuses 0, 1 and 2 select the validating, passed and failed badges, and any other
			// value hides the badge. Each shown case sets VISIBLE because a recycled row may have
			// had the badge hidden.
			if (truck.getTruckValidationStatus() == 0) {
				holder.validationIcon.setVisibility(View.VISIBLE);
				holder.validationIcon.setImageResource(R.drawable.iv_truck_validating);
			} else if (truck.getTruckValidationStatus() == 1) {
				holder.validationIcon.setImageResource(R.drawable.iv_truck_validation_successed);
				holder.validationIcon.setVisibility(View.VISIBLE);
			} else if (truck.getTruckValidationStatus() == 2) {
				holder.validationIcon.setImageResource(R.drawable.iv_truck_validation_failed);
				holder.validationIcon.setVisibility(View.VISIBLE);
			} else {
				holder.validationIcon.setVisibility(View.GONE);
			}

			// A null type adds nothing; otherwise a space follows the type.
			String type = truck.getTruckType() == null ? "" : truck.getTruckType() + " ";

			// For example, type "X", capacity 10 and length "23" give "X 10 吨 23米以上", while length
			// "9.6" gives "X 10 吨 9.6米".
			if (RegexUtils.isSameString(truck.getTruckLength(), "23")) {
				holder.typeText.setText(type + truck.getTruckCapacity() + " 吨 " + truck.getTruckLength() + "米以上");
			} else {
				holder.typeText.setText(type + truck.getTruckCapacity() + " 吨 " + truck.getTruckLength() + "米");
			}

			// The shared loader fetches the picture into the reused ImageView asynchronously,
			// using the common display options.
			imageLoader.displayImage(truck.getTruckPic(), holder.pictureView, ImageOptions.displayOptions);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
