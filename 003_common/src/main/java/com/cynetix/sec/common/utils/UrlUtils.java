package com.cynetix.sec.common.utils;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

public class UrlUtils {

	public static String fetchDomain(String url) {
		
		if(StringUtils.isEmpty(url))return null;
		
		URI parseUri=URI.create(url);
		// a missing port falls back to the scheme's default: 443 for https, else 80
		return String.format("%s://%s:%d", parseUri.getScheme(),parseUri.getHost(),parseUri.getPort()<0?("https".equalsIgnoreCase(parseUri.getScheme())?443:80):parseUri.getPort());
		
	}
	
	public static String combinePath(String url,String subPath) {
		// If either part is empty, url is returned unchanged, even when it is null.
		if(StringUtils.isEmpty(url)||StringUtils.isEmpty(subPath))return url;
	
		Boolean isEnd=url.endsWith("/");
		Boolean isStart=subPath.startsWith("/");
      if(isEnd&&isStart) {
    	  return url+subPath.substring(1);
      }
      if(!isEnd&&!isStart) {
    	  return url+"/"+subPath;
      }
		return url+subPath;
	}

	
	
	public static String addQuery(String sourceUrl, String queryString) {
		
		if(StringUtils.isEmpty(sourceUrl)||StringUtils.isEmpty(queryString))return sourceUrl;
		  
		StringBuilder sb = new StringBuilder(sourceUrl.length()+queryString.length()+50);
		sb.append(sourceUrl);
		
		if(!sourceUrl.contains("?")&&!queryString.startsWith("?")) {
			sb.append('?');
		}
		if(sourceUrl.contains("?")) {
			sb.append('&');
		}
		sb.append(queryString);
		return sb.toString();
	}
	
	public static void main(String[] args) {
		String url="http://localhost:8080";
		System.out.println(addQuery(url,""));
		System.out.println(addQuery(url,"name=lisi&age=30"));
		url=addQuery(url,"name=lisi&age=30");
		System.out.println(addQuery(url,"addr=芜湖"));
		System.out.println(fetchDomain(addQuery(url,"name=lisi&age=30")));
	}

}
