/*
 * For the what codes -101 and 18, shows the text of msg.obj as a toast with the adapter's context.
 * Other codes do nothing, and a failure such as a null obj is only printed.
 */
package com.pritatec.common.adapter;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.ToastUtil;

class RecommendHandler extends Handler
{
	final RecommendAdapter adapter;

	RecommendHandler(RecommendAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case -101:
			case 18:
				try
				{
					ToastUtil.show(adapter.context, msg.obj.toString());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;

		}
		super.handleMessage(msg);
	}
}
