/*
 * Feeds truck rows that carry a create-order button to a list view, binding the same fields as
 * TruckInfoAdapter plus the state of the button. getView caches child views in a ViewHolder and
 * attaches an OrderClickListener for the bound truck. After a successful order, OrderSubmitHandler
 * adds the truck id and posts a NotifyRunnable. That runnable calls notifyDataSetChanged, so every
 * visible row is bound again against the updated set.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Binds the truck list rows that carry a create-order button. The button's click listener and
 * result handler read this adapter's package-private context field; the handler adds each truck
 * ordered to orderedTruckIds.
 */
public class TruckListAdapter extends BaseAdapter {
	/**
	 * OrderSubmitHandler starts OrderDetailsActivity from this context without a new-task flag, so
	 * it needs to be an Activity.
	 */
	Context context;
	/**
	 * The set lives only in this adapter instance, so a new adapter starts with every button
	 * enabled.
	 */
	final Set<Integer> orderedTruckIds = new HashSet<Integer>();
	private ImageLoader imageLoader;
	private List<TruckInfo> trucks;

	public TruckListAdapter(Context context, List<TruckInfo> trucks) {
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
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with no parent leaves layout_ attributes on the row's root unapplied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_truck_info, null);
			holder = new ViewHolder(this);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
			holder.plateText = (TextView) convertView.findViewById(R.id.tv_code);
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_item_truck_picture);
			holder.statusText = (TextView) convertView.findViewById(R.id.iv_1);
			holder.validationIcon = (ImageView) convertView.findViewById(R.id.iv_validation);
			holder.createButton = (TextView) convertView.findViewById(R.id.tv_create);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An exception while binding is printed, and the row keeps whatever was set before it,
		// which can include the button's previous listener and state.
		try {
			final TruckInfo truck = trucks.get(position);

			if (!RegexUtils.isBlank(truck.getTruckPlateNumber())) {
				holder.plateText.setText(truck.getTruckPlateNumber());
			} else {
				holder.plateText.setText("");
			}

			// Only status 3 is shown as free, in green; any other value is shown as busy, in
			// orange.
			if (truck.getTruckStatus() == 3) {
				holder.statusText.setText(context.getResources().getString(R.string.truck_freeing));
				holder.statusText.setTextColor(context.getResources().getColor(R.color.btn_green_light));
			} else {
				holder.statusText.setText(context.getResources().getString(R.string.truck_busying));
				holder.statusText.setTextColor(context.getResources().getColor(R.color.btn_orange_light));
			}

			// Statuses 0, 1 and 2 map to the validating, passed and failed badges, and any other
			// value hides the badge. Each shown case restores VISIBLE for recycled rows.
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

			String type = truck.getTruckType() == null ? "" : truck.getTruckType() + " ";

			// For example, type "X", capacity 10 and length "23" give "X 10 吨 23米以上"; any other
			// length gets only "米".
			if (RegexUtils.isSameString(truck.getTruckLength(), "23")) {
				holder.typeText.setText(type + truck.getTruckCapacity() + " 吨 " + truck.getTruckLength() + "米以上");
			} else {
				holder.typeText.setText(type + truck.getTruckCapacity() + " 吨 " + truck.getTruckLength() + "米");
			}

			// The picture loads asynchronously into the recycled ImageView.
			imageLoader.displayImage(truck.getTruckPic(), holder.pictureView, ImageOptions.displayOptions);

			// A new listener is set on every bind, so a recycled row's button always orders the
			// truck it now shows. Setting it makes the button clickable, so the button is then
			// greyed and disabled for a truck already ordered here, and green for any other.
			holder.createButton.setOnClickListener(new OrderClickListener(this, truck));
			// For example, once truck 17 has been ordered, every later bind of a row showing truck
			// 17 gets the grey background and a non-clickable button.
			boolean ordered = orderedTruckIds.contains(truck.getTruckId());
			holder.createButton.setBackgroundResource(ordered ? R.drawable.btn_gray_light_selector
					: R.drawable.btn_green_light_selector);
			holder.createButton.setClickable(!ordered);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
