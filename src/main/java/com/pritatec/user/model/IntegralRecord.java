package com.pritatec.user.model;

/**
 * One change of the points: what it was for, how many, when.
 */
public class IntegralRecord {
	private String integralName;
	private int integral;
	private String insertTime;
}
