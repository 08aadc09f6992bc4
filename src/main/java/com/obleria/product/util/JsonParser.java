package com.obleria.product.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Parses a JSON reply: objects become HashMap, arrays ArrayList, and every scalar its text as a
 * String (JSON null stays null). Anything that is not a JSON object gives an empty map.
 */
public class JsonParser {

	public static HashMap<String, Object> parse(String json) {
		try {
			Object value = new JSONTokener(json).nextValue();
			return value instanceof JSONObject ? toMap((JSONObject) value) : new HashMap<String, Object>();
		} catch (Exception e) {
			return new HashMap<String, Object>();
		}
	}

	private static HashMap<String, Object> toMap(JSONObject object) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, convert(object.opt(key)));
		}
		return map;
	}

	private static Object convert(Object value) {
		if (value instanceof JSONObject)
			return toMap((JSONObject) value);
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(convert(array.opt(i)));
			return list;
		}
		return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
	}
}
