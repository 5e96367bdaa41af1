package com.pritatec.common.model;

/**
 * x is the heading in degrees, 0 to 360. It arrives only after a change of more than 15 degrees.
 */
public interface OrientationCallback  {
	/**
	 * 
	 * @param x x方向的角度
	 */
	public void onOrientationChanged(float x);
}
