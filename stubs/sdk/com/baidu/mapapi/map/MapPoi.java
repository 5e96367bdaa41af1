/* Stand-in for the Baidu map SDK's map POI: this map shows no POIs, so none is ever handed out. */
package com.baidu.mapapi.map;

public class MapPoi {
}
