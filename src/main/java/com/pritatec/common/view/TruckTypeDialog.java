/*
 * Builds its list in onCreate by appending whatever the loader returns for itemKey. It then wires
 * the adapter, the item-click listener and the close listener, which read this dialog's package
 * fields. A click passes the chosen CodeNameItem to the listener and closes the dialog; touching
 * outside closes it too.
 */
package com.pritatec.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.common.dao.ScreeningItemLoader;
import com.pritatec.common.model.CodeNameItem;
import com.pritatec.frame.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid picker sharing TruckLengthDialog's layout. Its items come from ScreeningItemLoader for the
 * key in itemKey.
 */
public class TruckTypeDialog extends Dialog {
	Context context;
	private TextView titleView;
	private ImageView cancelImage;
	private GridView gridView;
	private String title;
	private String itemKey;
	/**
	 * The click listener reads this list by grid position, so it must hold exactly the items the
	 * grid shows.
	 */
	List<CodeNameItem> items = new ArrayList<CodeNameItem>();
	TruckTypeSelectListener listener;

	public TruckTypeDialog(Context context, String title,String itemKey,
			TruckTypeSelectListener listener) {
		super(context, R.style.dialog_style);
		this.context = context;
		this.title = title;
		this.itemKey = itemKey;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_truck_info_choice);
		this.setCanceledOnTouchOutside(true);
		titleView = (TextView) this.findViewById(R.id.tv_dialog_gridview_title);
		cancelImage = (ImageView) this.findViewById(R.id.iv_dialog_gridview_cancel);
		gridView = (GridView) this.findViewById(R.id.gv_dialog_gridview_id);
		try{
			this.titleView.setText(title);
			// If loading throws, the error is printed and the list keeps whatever was added before
			// the failure, possibly nothing.
			this.items.addAll(new ScreeningItemLoader().loadItems(itemKey));
			// Only for the TruckType key, the first loaded entry is dropped; for example, five
			// loaded items show as four. An empty result is left as it is.
			if(RegexUtils.isSameString(itemKey, "TruckType")){
				if(this.items.size()>0){
					this.items.remove(0);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		TruckTypeAdapter adapter = new TruckTypeAdapter(this);
		this.gridView.setAdapter(adapter);
		this.gridView.setOnItemClickListener(new TruckTypeItemClickListener(this));
		this.cancelImage.setOnClickListener(new TruckTypeCloseListener(this));
		
	}

	
}
