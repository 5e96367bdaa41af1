/* Stand-in for the Baidu search SDK's result base: the outcome code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR, AMBIGUOUS_ROURE_ADDR, AMBIGUOUS_KEYWORD }

	public ERRORNO error;
}
