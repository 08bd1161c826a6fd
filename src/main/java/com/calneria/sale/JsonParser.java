/*
 * Encodes params as a UTF-8 form body and posts it with a new DefaultHttpClient on every call. It
 * then copies the whole reply into memory through Category.copyStream and decodes it as UTF-8.
 */
package com.calneria.sale;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Blocking form POST that returns the response body as a string, or "" when the request fails.
 */
public class JsonParser {

	public static String postForString(String url, List<NameValuePair> params) {
		InputStream inputStream = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			// An error status does not throw here, so its body is returned like any other reply;
			// only exceptions give "".
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
			inputStream = httpResponse.getEntity().getContent();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			Category.copyStream(inputStream, body);
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.d("JsonParser", "post to " + url + " failed");
			return "";
		} finally {
			// Runs after either return; inputStream is still null when the failure came before any
			// response.
			Category.closeQuietly(inputStream);
		}
	}
}
