/*
 * Wraps one shared Gson instance. Every object and list method is an alias of fromJson or
 * parseList, and toJson goes the other way.
 */
package com.pritatec.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to model and back, through Gson. Text that is not JSON, or does not fit the model, throws
 * (the parsers catch it); null or empty text gives null.
 */
public class JsonUtil {

	/**
	 * A single Gson is reused for every call; Gson instances can be shared across threads.
	 */
	private static final Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public static <T> T parseObject(String json, Class<T> clazz) {
		return fromJson(json, clazz);
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		return fromJson(json, clazz);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		// getParameterized builds the type List of clazz, so the elements come out as clazz
		// objects instead of Gson's generic maps.
		return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		return parseList(json, clazz);
	}

	public static <T> List<T> toList(String json, Class<T> clazz) {
		return parseList(json, clazz);
	}

	/**
	 * A null object gives the text "null".
	 */
	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
