/*
 * Builds its list view in code, without a layout. Each truck's plate becomes one row of a plain
 * ArrayAdapter, in list order, so a row's position is also the truck's index in trucks. The
 * context, trucks and listener arrive only through the constructor, which is why the lint check on
 * fragment constructors is suppressed.
 */
package com.pritatec.truck.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pritatec.base.BaseDialogFragment;
import com.pritatec.truck.listener.TruckSelectListener;
import com.pritatec.truck.model.TruckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆: lists the plates of the given trucks; a tap hands that truck to the listener and
 * closes the dialog.
 */
@SuppressLint("ValidFragment")
public class TruckCodeDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {

	private Context context;
	private List<TruckInfo> trucks;
	private TruckSelectListener listener;

	public TruckCodeDialog(Context context, List<TruckInfo> trucks, TruckSelectListener listener) {
		this.context = context;
		this.trucks = trucks;
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle("选择车辆");
		List<String> plates = new ArrayList<String>();
		// Rows are added in list order, so a tapped position maps straight back into trucks.
		for (TruckInfo truck : trucks) {
			plates.add(truck.getTruckPlateNumber());
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, plates));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The listener is called before dismiss, with the truck at the same index as the tapped
		// row.
		listener.onSelect(trucks.get(position));
		dismiss();
	}
}
