package com.pritatec;

/**
 * Wraps activity.refreshState() as a Runnable so it can be posted or scheduled.
 */
class MainRefreshTask implements Runnable{

	final MainActivity activity;
	
	MainRefreshTask(MainActivity mainActivity){
		activity = mainActivity;
	}
	
	@Override
	public void run() {
		this.activity.refreshState();
	}
	
	

}
