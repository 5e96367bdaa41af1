/*
 * Stateless string checks and extractors built on regular expressions, most compiling their
 * pattern on each call, plus blank, equality and trailing-zero helpers.
 */
package com.pritatec.frame.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	public static final boolean isBlank(String str) {
		// The literal text "null" counts as blank, which lets callers test a value converted with
		// "" + value.
		return (str == null) || str.equals("null") || "".equals(str.trim());
	}
	
	public static final boolean isSameString(String str1, String str2) {
		if(str1 == null || str2 == null)
			return false;
		return str1.equals(str2);
	}
	
	// 判断字符串是否为正整数字符串
	public static boolean isDigits(String str) {
		// The * also matches the empty string, so isDigits("") is true.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}	

	// 判断字符串是否为手机号码
	public static boolean isPhoneNumber(String phone) {
		try {
			// Eleven digits whose first three fall in the listed ranges: "13812345678" matches,
			// "12812345678" does not.
			String regex = "^((13[0-9])|(147)|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$";
			return Pattern.compile(regex).matcher(phone).matches();
		} catch (Exception e) {
			return false;
		}
	}

	// 判断字符串是否为车牌号码
	public static boolean isPlateNumber(String string) {
		try {
			String regex = "^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{4}[a-zA-Z_0-9_\u4E00-\u9FA5]$";
			return Pattern.compile(regex).matcher(string).matches();
		} catch (Exception e) {
			return false;
		}
	}

	// 从uri中提取出文件名称
	public static String getFileName(String uri) {
		return uri.substring(uri.lastIndexOf("/") + 1);
	}

	public static boolean isIdCard(String str) {

		boolean result = true;

		String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

		Pattern pattern = Pattern.compile(regex);
		Matcher match = pattern.matcher(str);

		// Only this first match decides the result; the birth date below is just printed, from
		// digits 7 to 14.
		if (match.matches()) {
			System.out.println("您的出生年月日是：");
			String regex2 = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";
			Pattern p = Pattern.compile(regex2);
			Matcher m = p.matcher(str);

			if (m.find()) {
				String year = m.group(1);
				String month = m.group(2);
				String day = m.group(3);
				System.out.println(year + "年" + month + "月" + day + "日");
			}
		} else {
			System.out.println("您输入的并不是身份证号");
			result = false;
		}

		return result;
	}

	/**
	 * The lookarounds reject longer digit runs: "a123456b" yields "123456", while "1234567" yields
	 * nothing. The first match wins.
	 */
	public static String sixDigitRegex = "(?<!\\d)\\d{6}(?!\\d)";

	public static String findSixDigits(String message) {
		String code = null;
		if (!TextUtils.isEmpty(message)) {
			Pattern p = Pattern.compile(sixDigitRegex);
			Matcher m = p.matcher(message);
			if (m.find()) {
				code = m.group();
			}
		}

		return code;
	} 
	 
	 public static String chineseRegex = "[\u4E00-\u9FA5]";
	 /*
	  * 判断是否全为中文
	  */
	 public static boolean isAllChinese(String s){
		// Null or empty input stays false, and the loop stops at the first character outside the
		// CJK range.
		boolean flag = false;
		//首先判断是否为空或空串
		if(!TextUtils.isEmpty(s)){
			//以每个字为单位进行分解
			char[] chars = s.toCharArray();
			for(int i = 0; i < chars.length; i++){
				//依次和中文正则匹配
				flag = Pattern.matches(chineseRegex, String.valueOf(chars[i]));
				//返回结果
				if(!flag){
					break;
				}
			}
		}
		return flag;
	 }
	 
	 public static String letterRegex = "[a-zA-Z]+";
	 public static boolean isAllLetters(String s) {
		 if (TextUtils.isEmpty(s)) {
			 return false;
		 }
		 // 完全匹配字母
		 return Pattern.matches(letterRegex, s);
	 }


    public  static String stripTrailingZeros(String str) {
           // Only strings with a dot after the first character change: "1.500" becomes "1.5", and
           // "2.0" becomes "2." then "2". Strings such as ".5" or "10" stay as given.
           if(str.indexOf(".") > 0){
                str= str.replaceAll("0+?$", "");//去掉多余的0
                str= str.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            return str ;
       } 
	 
	
	private static Pattern QUESTION_PATTERN = Pattern.compile("\\S*[?]\\S*");
	
	 
}
