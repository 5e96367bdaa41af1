/*
 * Spinner listener that stores the chosen position in activity.userType. Position 0 shows the
 * account input and position 1 hides it.
 */
package com.pritatec.user;

import android.view.View;
import android.widget.AdapterView;

class TransferAccountSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final TransferAccountActivity activity;
	
	TransferAccountSpinnerListener( 
			TransferAccountActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		
		activity.userType = position;
		// Other positions still update userType but leave the account layout's visibility as it
		// was.
		switch( position ) {
		case 0:
			activity.accountLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.accountLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
