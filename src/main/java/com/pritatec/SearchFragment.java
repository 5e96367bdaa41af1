/*
 * Holds the route search screen: a start place and one or more end places, each shown as text and
 * paired with an area code string that CargoListActivity receives on search. The start place is
 * first restored from preferences, may then be filled once by SearchLocationListener from a
 * location fix, and can be changed through AreaGridActivity results or the swap button. The
 * literal "null" marks no chosen area in both codes. The fragment registers its location listener
 * in onActivityCreated and unregisters it in onDestroy.
 */
package com.pritatec;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.base.BaseFragment;
import com.pritatec.cargo.CargoListActivity;
import com.pritatec.common.AreaGridActivity;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.view.CallServiceDialog;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.frame.util.LogUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.truck.PublishEmptyTruckActivity;
import com.pritatec.user.CreditsActivity;
import com.pritatec.user.LoginActivity;

import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener{
	private ImageView searchImage;
	
	/**
	 * Package-visible so SearchLocationListener can write the located place into it.
	 */
	TextView startPlaceView;
	
	private TextView endPlaceView;
	
    private Button searchButton;
    
    private Button switchButton;
    
    private LocationHelper locationHelper;
  
    private SearchLocationListener locationListener = new SearchLocationListener(SearchFragment.this);
    
    /**
     * Start area code, "null" until restored, picked or located; package-visible for
     * SearchLocationListener.
     */
    String startCode = "null";
    
    /**
     * Comma-joined end area codes in the same order as the names in endPlaceView, or "null" for
     * none.
     */
    private String endCode = "null";
    
    /**
     * Set by SearchLocationListener on its first usable fix so later fixes leave the start place
     * alone.
     */
    boolean locationResolved = false;
    
    private boolean locateEnabled = true;
	
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 	View view = inflater.inflate(R.layout.fragment_search, null);
	    	searchImage = (ImageView)view.findViewById(R.id.iv_search_cargo_image);
	    		startPlaceView = (TextView)view.findViewById(R.id.tv_start);
			endPlaceView = (TextView)view.findViewById(R.id.tv_end);
			 
	    	 
	    	endPlaceView.setText("全国");
	    	searchButton = (Button) view.findViewById(R.id.btn_search);
	    	switchButton = (Button) view.findViewById(R.id.btn_switch);
		  switchButton.setOnClickListener(this);
	    	searchButton.setOnClickListener(this);
	    	view.findViewById(R.id.layout_start_all).setOnClickListener(this);
			view.findViewById(R.id.layout_end_all).setOnClickListener(this);
			 
			
			view.findViewById(R.id.iv_ad).setOnClickListener(this);
			
			view.findViewById(R.id.layout_publish).setOnClickListener(this);
			view.findViewById(R.id.layout_call).setOnClickListener(this);
	    	 
	        
		    // Restores the start place that SearchLocationListener saved; with nothing saved the
		    // code keeps "null".
		    String srcPlace = PrefUtil.getString(getActivity(), "srcPlace", "全国");
	    	startCode = PrefUtil.getString(getActivity(), "srcCode", startCode);
	    	startPlaceView.setText(srcPlace);
	    	
	    	return view;
		 }
	    
	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	     	super.onActivityCreated(savedInstanceState);
			locationHelper = LocationHelper.getInstance();
	    	locationHelper.registerListener(locationListener);
	    	locationHelper.start();
		 }
	    @Override
    	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		switch (requestCode) {
    		case 500:
    			if(data != null){
    		    	try {
    		    		String json = data.getStringExtra("json");
    		    		List<AreaInfo> list = JsonUtil.parseList(json, AreaInfo.class);
    		    		// Only the first picked area becomes the start; an empty list changes
    		    		// nothing.
    		    		if(list.size() > 0){
    		    			startPlaceView.setText(list.get(0).getName());
    		    			startCode = list.get(0).getCode();
    		    		}
    		    	} catch(Exception e) {
    		    		// Parse failures are only logged, so the previous place and code stay.
    		    		e.printStackTrace();
    		    	}
    		    }
    			break;
    		case 501:
    			if(data != null){
    		    	try {
    		    		String json = data.getStringExtra("json");
    		    		List<AreaInfo> list = JsonUtil.parseList(json, AreaInfo.class);
    		    		// Each name and code gets a trailing comma, e.g. areas A(11) and B(12)
    		    		// give "A,B," and "11,12,", which the steps below trim to "A,B" and
    		    		// "11,12".
    		    		String areaName = "";
    		    		endCode ="";
    		    		for(AreaInfo area:list){
    		    			areaName += area.getName()+",";
    		    			endCode +=area.getCode()+",";
    		    		}
    		    		// The last comma is trimmed only from a non-blank join; a blank code falls
    		    		// back to "null".
    		    		if(RegexUtils.isBlank(areaName)){
    		    			endPlaceView.setText(areaName);
    		    		}else{
    		    			endPlaceView.setText(areaName.substring(0, areaName.length()-1));
    		    		}
    		    		endCode = RegexUtils.isBlank(endCode) ? "null" : endCode.substring(0, endCode.length()-1);
    		    	} catch(Exception e) {
    		    		e.printStackTrace();
    		    	}
    		    }
    			break;
    		}
    	}
    
		@Override
		public void onClick(View v) {
			// Credits and truck publishing need a login; without one, LoginActivity starts for a
			// result with code 500.
			switch(v.getId()){
			case R.id.iv_ad:
				if(AppConfig.isLogin()){
						Intent intent = new Intent(context,CreditsActivity.class);
						startActivity(intent);
						
				}else{
					startActivityForResult(new Intent(this.getActivity(),LoginActivity.class), 500);
				}
				break;
			case R.id.layout_publish:
				if(AppConfig.isLogin()){
					startActivity(new Intent(getActivity(), PublishEmptyTruckActivity.class));
				}else{
					startActivityForResult(new Intent(getActivity(), LoginActivity.class), 500);
					
				}
				break;
			case R.id.layout_call:
				new CallServiceDialog(context, "客服配货", "配货电话").show();
				break;
			// endCode may hold several comma-separated codes, matching the comma-separated
			// destination text.
			case R.id.btn_search:
				Intent goods = new Intent(context, CargoListActivity.class);
				
				  goods.putExtra("startCode", startCode);
		    		goods.putExtra("endCode", endCode);

		    		goods.putExtra("srcPlace", startPlaceView.getText().toString());
		    		goods.putExtra("destPlace", endPlaceView.getText().toString());
		    		
		    		startActivity(goods);
				

				break;
			case R.id.layout_start_all:
				// Both ends use the same AreaGridActivity; request codes 500 and 501 select the
				// start or end branch in onActivityResult.
				Intent goodsFrom = new Intent(context, AreaGridActivity.class);
				goodsFrom.putExtra("title", "始发地");
				startActivityForResult(goodsFrom, 500);
				break;
			case R.id.layout_end_all:
				Intent goodsTo = new Intent(context, AreaGridActivity.class);
				goodsTo.putExtra("title", "目的地");
				startActivityForResult(goodsTo, 501);
				break;
			case R.id.btn_switch:
				// Only the first of several destinations can become the start
				String pick = endPlaceView.getText().toString();
				String pickCode  = endCode;
				// E.g. end "A,B" with codes "11,12" and start "C" with "31" become start "A"/"11"
				// and end "C"/"31"; B is dropped.
				if(pick.contains(",")){
					LogUtil.log("dev", pick.split(",")[0]+" : "+pickCode.split(",")[0]);
					pick = pick.split(",")[0];
					pickCode = pickCode.split(",")[0];
				}
				String take = startPlaceView.getText().toString(); 
				String takeCode = startCode; 
				startCode =pickCode ;
				endCode =takeCode ;
				endPlaceView.setText(take);
				startPlaceView.setText(pick);
				
				break;
			default:
			}
		}
		
	    @Override
	    public void onResume() {
	    	super.onResume();
	    }	
	 
	 @Override
     public void onDestroy() {
		locationHelper.unregisterListener(locationListener);
	 	
     	releaseImage(searchImage);
     	super.onDestroy();
     }

}
