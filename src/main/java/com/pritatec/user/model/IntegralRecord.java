/*
 * Read-only row for IntegralAdapter: integral is signed, and insertTime is the text that
 * TimeUtil.formatDate formats.
 */
package com.pritatec.user.model;

/**
 * One change of the points: what it was for, how many, when.
 */
public class IntegralRecord {
	private String integralName;
	private int integral;
	private String insertTime;

	public String getIntegralName() {
		return integralName;
	}
	public int getIntegral() {
		return integral;
	}
	public String getInsertTime() {
		return insertTime;
	}
}
