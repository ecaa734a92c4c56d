/*
 * Prints a sample payload: a map holding a random UUID under token and 123 under user, serialized
 * to JSON with fastjson and then Base64-encoded.
 */
package com.cynetix.sec.auth.server.core.rest;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

public class Test {

	
	public static void main(String[] args) throws UnsupportedEncodingException {
        HashMap<String, Object> map = new HashMap<>();
		map.put("token", UUID.randomUUID().toString());
		map.put("user", 123);
		
		String dataString = JSON.toJSONString(map);
		// Base64 output is ASCII only, so reading those bytes back as UTF-8 yields the exact
		// encoded text.
		String dataEncoded = new String(Base64.getEncoder().encode(dataString.getBytes("utf-8")), "utf-8");
		System.out.println("dataString:" + dataString);
		System.out.println("dataEncoded:" + dataEncoded);
	}
	
}
