/*
 * Sends a POST to a URL and returns the whole response body as one string decoded as UTF-8. It
 * relaxes StrictMode's thread policy so the call can run on any thread. It returns an empty string
 * when the request or the read fails.
 */
package com.calneria.sale;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
	public static String fetchString(String url) {

		// The permissive policy is set only on API levels above Gingerbread, and it applies to the
		// calling thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);

		}
		InputStream inputStream = null;
		String result = "";
       
		try {

			HttpClient httpclient = new DefaultHttpClient();

			// make POST request to the given URL
			HttpPost httpPost = new HttpPost(url);

			// receive response as inputStream
			HttpResponse httpResponse = httpclient.execute(httpPost);
			// If execute() throws, inputStream stays null; the reader below then fails and the
			// method returns the empty result.
			inputStream = httpResponse.getEntity().getContent();

		} catch (Exception e) {
			Log.d("SysJSonFormServer", "create inputstream");
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, "UTF-8"));
			StringBuilder sb = new StringBuilder();

			String line = null;
			// readLine drops line breaks, so a body of two lines "a" and "b" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			result = sb.toString();

			return result;

		} catch (Exception e) {
			Log.d("SysJSonFormServer", "chang input stream to string");
		} finally {
			// Runs on both paths, including when inputStream is still null.
			Category.closeQuietly(inputStream);
		}
		return result;
	}
}
