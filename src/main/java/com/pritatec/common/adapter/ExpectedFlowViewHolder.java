/*
 * Caches the name label and the delete icon of one expected-flow row.
 */
package com.pritatec.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExpectedFlowViewHolder
{
	TextView nameView;
	ImageView deleteView;
}
