/*
 * Turns pay replies into AccountInfo or DepositOrderInfo via JsonUtil. On any exception it prints
 * the trace and returns an empty instance, so a failed parse gives an empty object rather than an
 * exception.
 */
package com.pritatec.pay.parser;

import com.pritatec.common.util.JsonUtil;
import com.pritatec.pay.model.AccountInfo;
import com.pritatec.pay.model.DepositOrderInfo;

public class PayJsonParser {
	
	public static AccountInfo parseAlipayAccount(String json){
		AccountInfo info;
		try {
			info=JsonUtil.fromJson(json, AccountInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			info=new AccountInfo();
		}
		return info;
	}

	public static DepositOrderInfo parsePayInAdvance(String json){
		DepositOrderInfo info;
		try {
			info=JsonUtil.fromJson(json, DepositOrderInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			info=new DepositOrderInfo();
		}
		return info;
	}

}
