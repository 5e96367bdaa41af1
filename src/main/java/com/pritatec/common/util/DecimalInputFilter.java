package com.pritatec.common.util;

import android.text.InputFilter;
import android.text.Spanned;

class DecimalInputFilter implements InputFilter {
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend) {  
		String oldText = dest.toString();
		if (oldText.contains(".")) {
			int index = oldText.indexOf(".");
			// Only input after the point that would leave more than two decimals is refused.
			if(dstart > index && oldText.length() - (dend - dstart) + (end - start) - index > 3)
				return "";
		}
		return null;
    }  
}
