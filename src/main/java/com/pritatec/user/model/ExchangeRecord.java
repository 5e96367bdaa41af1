/*
 * Read-only holder for one exchange; an unset auditStatus is 0, which falls under review.
 */
package com.pritatec.user.model;

/**
 * One exchange of points; auditStatus 2 done, 4 refused, otherwise under review.
 */
public class ExchangeRecord {
	private int auditStatus;
	private String applyTime;
	private String integralName;

	public int getAuditStatus() {
		return auditStatus;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public String getIntegralName() {
		return integralName;
	}
}
