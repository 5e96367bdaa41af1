/*
 * Shows one spinner ProgressDialog at a time and holds it in a static field, so any caller can
 * dismiss it. Each show first dismisses the previous dialog.
 */
package com.pritatec.common.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.pritatec.frame.app.AppSession;

/**
 * 网络加载等待框
 * 
 */
public class LoadingUtil {
	
	/**
	 * The one tracked dialog, or null when none is open. It keeps a reference to the Context it
	 * was created with until dismiss runs.
	 */
	private static ProgressDialog progressDialog = null;
	
	public static void dismiss(){
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	
	public static void show(Context context){
		dismiss();
		progressDialog =  new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Touches outside do not close it. It is shown only when AppSession.loadingEnabled is
		// true, but it is stored either way, so a later dismiss clears it in both cases.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在加载数据,请稍后...");
		if(!progressDialog.isShowing() && AppSession.loadingEnabled)
			progressDialog.show();
	}
	
	public static void showWithMessage(Context context,String message){
		dismiss();
		progressDialog =  new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		if(!progressDialog.isShowing() && AppSession.loadingEnabled)
			progressDialog.show();
	}

	/**
	 * show(Context, String), showLoading and dismissLoading only forward to showWithMessage or
	 * dismiss.
	 */
	public static void show(Context context, String message) {
		showWithMessage(context, message);
	}

	public static void showLoading(Context context, String message) {
		showWithMessage(context, message);
	}

	public static void dismissLoading() {
		dismiss();
	}

}
