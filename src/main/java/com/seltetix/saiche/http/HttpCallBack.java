/*
 * Callback contract for HTTP requests: one method receives a parsed JSON result, the other an
 * error message.
 */
package com.seltetix.saiche.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调函数
 * 
 * 
 */
public interface HttpCallBack {
	
	public void successCallback(int recode,String action, JSONObject result) throws JSONException;
	
	public void errorCallback(int recode, String action, String msg);

}
