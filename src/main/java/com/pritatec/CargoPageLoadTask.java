/*
 * Fetches one page of 20 cargos for the fragment's source and destination codes and posts the
 * list, possibly null, to its handler as message 500.
 */
package com.pritatec;

import android.os.Message;

import com.pritatec.cargo.model.CargoInfo;

import java.util.List;

class CargoPageLoadTask implements Runnable{
	
	final OftenRouteFragment fragment;
	
	CargoPageLoadTask(OftenRouteFragment oftenRouteFragment){
		fragment = oftenRouteFragment;
	}

	@Override
	public void run() {
		List<CargoInfo> result = fragment.cargoService.searchCargos(
				fragment.srcCode, fragment.dstCode, fragment.pageIndex * 20, 20);
		Message msg = new Message();
		msg.what = 500;
		msg.obj = result;
		fragment.handler.sendMessage(msg);
	}

}
