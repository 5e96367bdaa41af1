package com.pritatec.common;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.util.AreaLookup;

public class AgreementActivity extends BaseActivity {
	private TextView tv_agreement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		tv_agreement = (TextView) findViewById(R.id.tv_agreement);
		// The asset is rendered as HTML. If reading or parsing fails, the text stays empty and the
		// error is only logged.
		try {
			String content = AreaLookup.readAsset(context, "agreement.xml");
			tv_agreement.setText(Html.fromHtml(content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
