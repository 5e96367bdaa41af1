/*
 * A Fragment base that stores the attaching Activity as its context in onAttach. Subclasses can
 * rely on context only after attachment; before that the field is still null.
 */
package com.pritatec.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * Base of the main screen's tabs; keeps the context of the activity it is attached to.
 */
public class BaseFragment extends Fragment {

	public Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	public void releaseImageView(ImageView imageView) {
	}

	public void releaseView(ImageView imageView) {
	}

	public void releaseImage(ImageView imageView) {
	}
}
