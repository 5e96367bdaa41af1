/*
 * Refreshes the list rows of the adapter that the order handler's click listener belongs to, once
 * a successful order result has been handled.
 */
package com.pritatec.truck.adapter;

class NotifyRunnable implements Runnable {
	final OrderSubmitHandler handler;

	NotifyRunnable(OrderSubmitHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.clickListener.adapter.notifyDataSetChanged();
	}
}
