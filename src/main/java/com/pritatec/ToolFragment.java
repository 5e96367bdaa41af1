/*
 * Shows the tools screen and wires each of its six tiles to a small click listener class that
 * keeps a reference to this fragment and starts the matching screen through it. The listeners use
 * the fragment's context, getActivity and startActivity, so they rely on the fragment being
 * attached when clicked. The lifecycle overrides only call through to the superclass.
 */
package com.pritatec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.base.BaseFragment;

public class ToolFragment extends BaseFragment {

	private View rootView;
	
	
	
	
	 @Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		 
			rootView = inflater.inflate(R.layout.fragment_tool, null);
			bindToolClicks(rootView);
		
	    return rootView;
	}
	 
	 private void bindToolClicks(View view){
			 
			view.findViewById(R.id.layout_tool_nearby).setOnClickListener(new NearbyClickListener(this));
			view.findViewById(R.id.layout_tool_illegal).setOnClickListener(new IllegalQueryClickListener(this));
			// This tile opens the distance calculator through DistanceClickListener.
			view.findViewById(R.id.layout_tool_service).setOnClickListener(new DistanceClickListener(this));
			view.findViewById(R.id.layout_tool_game).setOnClickListener(new GameClickListener(this));
			view.findViewById(R.id.layout_tool_invitation).setOnClickListener(new InvitationClickListener(this));
			view.findViewById(R.id.layout_main_wallet).setOnClickListener(new WalletClickListener(this));
			
			
	 }


	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
