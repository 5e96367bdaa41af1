/*
 * Resolves place names to AreaInfo records by walking an AreaRepository level by level. It starts
 * with the list returned for code "00", then reads the children of the matched province, then the
 * children of the matched city. Each level matches by substring, and the deepest level found is
 * returned and also stored in AppSession.currentArea. readAssetText reads a text asset from the
 * app package into one string.
 */
package com.pritatec.common.util;

import android.content.Context;

import com.pritatec.common.dao.AreaRepository;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.frame.app.AppSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AreaLookup {

	/**
	 * 查找市级以上
	 * @param provinceName
	 * @param cityName
	 * @return
	 */
	public static AreaInfo findCity(String provinceName,String cityName){
		AreaInfo area = null;
		try {
			AreaRepository dao = new AreaRepository();
			// Matching is by substring and the loop does not stop at a hit, so the last entry
			// whose name contains provinceName wins. An empty provinceName matches every entry and
			// so selects the last one.
			List<AreaInfo> provinces = dao.getChildren("00");
			AreaInfo province = null;
			for(AreaInfo temp : provinces){
				if(temp.getName().contains(provinceName))
					province = temp;
			}
			
			// If no province matched, province is null and this line throws. The catch then
			// returns a placeholder and leaves AppSession.currentArea unchanged. A null
			// provinceName takes the same path, because contains(null) throws inside the loop.
			List<AreaInfo> cities = dao.getChildren(province.getCode());
			AreaInfo city = null;
			for(AreaInfo temp : cities){
				if(temp.getName().contains(cityName))
					city = temp;
			}
			
			// Falls back to the province, which is non-null here because a missing province
			// already jumped to the catch.
			if(city == null){
				//没有找到具体的市,只能定位到省
				area = province;
				AppSession.currentArea = area;
			}
			else{
				area = city;
				AppSession.currentArea = area;
			}
		} 
		catch (Exception e) {
			// Any failure ends here, including a repository error or a null name argument. The
			// placeholder's code is the text "null", not a null reference, so callers must compare
			// codes as strings.
			e.printStackTrace();
			area = new AreaInfo();
			area.setName("");
			area.setCode("null");
		}
		return area;
	}
	
	/**
	 * 查找区县级以上
	 * @param provinceName
	 * @param cityName
	 * @param districtName
	 * @return
	 */
	public static AreaInfo findDistrict(String provinceName,String cityName,String districtName){
		AreaInfo area = null;
		try {
			AreaRepository dao = new AreaRepository();
			List<AreaInfo> provinces = dao.getChildren("00");
			AreaInfo province = null;
			for(AreaInfo temp : provinces){
				if(temp.getName().contains(provinceName))
					province = temp;
			}
			
			List<AreaInfo> cities = dao.getChildren(province.getCode());
			AreaInfo city = null;
			for(AreaInfo temp : cities){
				if(temp.getName().contains(cityName))
					city = temp;
			}
			
			// Returns early, so AppSession.currentArea holds the province and no district lookup
			// runs.
			if(city == null){
				//没有找到具体的市,只能定位到省
				area = province;
				AppSession.currentArea = area;
				return area;
			}
			
			// The third level uses the same last-substring-match rule. For example, with
			// "Jiangsu", "Nanjing" and "Xuanwu", if no child of Nanjing contains "Xuanwu", the
			// result is Nanjing.
			List<AreaInfo> districts = dao.getChildren(city.getCode());
			AreaInfo district = null;
			for(AreaInfo temp : districts){
				if(temp.getName().contains(districtName))
					district = temp;
			}
			
			if(district == null){
				//没有找到具体的区县,只能定位到市
				area = city;
				AppSession.currentArea = area;
				return area;
			}
			else{
				area = district;
				AppSession.currentArea = area;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			area = new AreaInfo();
			area.setName("");
			area.setCode("null");
		}
		return area;
	}
	
	/**
	 * Reads the asset as UTF-8 line by line and rejoins the lines with "\n", so "a\r\nb" comes
	 * back as "a\nb\n" and an empty asset gives "". Any IOException, such as a missing asset, also
	 * yields "". The finally block closes the reader on both paths, including after the return
	 * inside try.
	 */
	public static String readAssetText(Context context, String filename) { 
		BufferedReader reader = null; 
		try { 
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename),"utf-8")); 
			String line = reader.readLine(); 
			StringBuilder sb = new StringBuilder(); 
			while(line != null){ 
			    sb.append(line).append("\n"); 
			    line = reader.readLine(); 
			} 
			return sb.toString(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		} finally { 
			if (reader != null) { 
				try { 
					reader.close(); 
				} catch (IOException e) { 
					e.printStackTrace(); 
				} 
			} 
		} 
		return ""; 
	} 
	
	/**
	 * find, findArea and readAsset add no logic; each passes its arguments straight to
	 * findDistrict, findCity or readAssetText.
	 */
	public static AreaInfo find(String provinceName, String cityName, String districtName) {
		return findDistrict(provinceName, cityName, districtName);
	}

	public static AreaInfo findArea(String provinceName, String cityName) {
		return findCity(provinceName, cityName);
	}

	public static String readAsset(Context context, String filename) {
		return readAssetText(context, filename);
	}

}
