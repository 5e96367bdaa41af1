/*
 * Grid picker of fixed truck lengths. onCreate inflates the shared grid layout, sets the title and
 * fills items from a hard-coded list. It then attaches the adapter, the item-click listener and
 * the close listener, all of which read this dialog's package fields. Picking an item passes its
 * CodeNameItem to the listener and closes the dialog; tapping outside also closes it.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.model.CodeNameItem;

import java.util.ArrayList;
import java.util.List;

public class TruckLengthDialog extends Dialog {
	Context context;
	private TextView titleView;
	private ImageView cancelImage;
	private GridView gridView;
	private String title;
	/**
	 * Filled in onCreate. The adapter and the click listener both index into this same list, so
	 * list positions match grid positions.
	 */
	List<CodeNameItem> items = new ArrayList<CodeNameItem>();
	/**
	 * If this is null, the click handler's catch prints the failure and the dialog still closes.
	 */
	TruckLengthSelectListener listener;

	public TruckLengthDialog(Context context, String title,
			TruckLengthSelectListener listener) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.title = title;
		this.listener = listener;
	}
	/**
	 * Appends 16 entries without clearing the list first. Each code is the bare number and each
	 * name adds the unit; the last entry is labelled as 23 or more.
	 */
	private void loadTruckLengths(){
		
		items.add(new CodeNameItem("4.2","4.2米"));
		items.add(new CodeNameItem("4.8","4.8米"));
		items.add(new CodeNameItem("5.0","5.0米"));
		items.add(new CodeNameItem("5.2","5.2米"));
		items.add(new CodeNameItem("5.8","5.8米"));
		
		items.add(new CodeNameItem("6.2","6.2米"));
		items.add(new CodeNameItem("6.8","6.8米"));
		items.add(new CodeNameItem("7.2","7.2米"));
		items.add(new CodeNameItem("8.6","8.6米"));
		items.add(new CodeNameItem("9.6","9.6米"));
		
		items.add(new CodeNameItem("10","10米"));
		items.add(new CodeNameItem("12.5","12.5米"));
		items.add(new CodeNameItem("13","13米"));
		items.add(new CodeNameItem("16","16米"));
		items.add(new CodeNameItem("17.5","17.5米"));
		
		items.add(new CodeNameItem("23","23米以上"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_truck_info_choice);
		this.setCanceledOnTouchOutside(true);
		titleView = (TextView) this.findViewById(R.id.tv_dialog_gridview_title);
		cancelImage = (ImageView) this.findViewById(R.id.iv_dialog_gridview_cancel);
		gridView = (GridView) this.findViewById(R.id.gv_dialog_gridview_id);
		// If setting the title throws, the list is never filled and the grid shows no cells.
		try{
			this.titleView.setText(title);
			this.loadTruckLengths();
		}catch (Exception e) {
			e.printStackTrace();
		}
		TruckLengthAdapter adapter = new TruckLengthAdapter(this);
		this.gridView.setAdapter(adapter);
		this.gridView.setOnItemClickListener(new TruckLengthItemClickListener(this));
		this.cancelImage.setOnClickListener(new TruckLengthCloseListener(this));
		
	}

	
}
