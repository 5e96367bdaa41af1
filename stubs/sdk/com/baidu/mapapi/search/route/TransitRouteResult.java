/* Stand-in for the Baidu route search's transit result: never searched, so never handed out. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
