/*
 * Fetches the ad unit ids at startup, then opens Category and finishes Start. In the background it
 * posts to AppConfig.categoryListUrl, reads the first object of the returned JSON array and stores
 * two of its string fields on Start. On the UI thread it passes them to Category as the KN and BN
 * extras.
 */
package com.calneria.sale;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StartLoadTask extends AsyncTask<Object, Object, Object> {
	final Start start;

	StartLoadTask(Start startActivity) {
		this.start = startActivity;
	}

	protected Integer fetchConfig(Object[] params) {

		try {
			ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// The form field name and the two JSON keys below are each put together from
			// ConstantDecoder.decode pieces.
			params2.add(new BasicNameValuePair(ConstantDecoder.decode(15)
					+ ConstantDecoder.decode(19) + ConstantDecoder.decode(11)
					+ ConstantDecoder.decode(15), "ss"));

			String json = JsonParser.postForString(AppConfig.categoryListUrl, params2);

			JSONArray jsonResult = new JSONArray(json);
			
         	
			// An empty array leaves interstitialUnitId and bannerUnitId unchanged.
			if (jsonResult.length() != 0) {
				JSONObject jsonObject = jsonResult.getJSONObject(0);
				this.start.interstitialUnitId = jsonObject
						.getString(ConstantDecoder.decode(17)
								+ ConstantDecoder.decode(20));
				this.start.bannerUnitId = jsonObject.getString(
						ConstantDecoder.decode(8) + ConstantDecoder.decode(20));

				Log.i("BN", this.start.bannerUnitId);
				Log.i("KN", this.start.interstitialUnitId);
			}

		} catch (JSONException e) {
			// A parse failure is only logged, and Category still opens with the ids Start already
			// held, which start out as empty strings.
			e.printStackTrace();
		}

		return null;
	}

	protected void openCategory(Integer result) {

		super.onPostExecute(result);

		Intent intent = new Intent(this.start.getApplicationContext(),
				Category.class);

		intent.putExtra("KN", this.start.interstitialUnitId);
		intent.putExtra("BN", this.start.bannerUnitId);

		this.start.startActivity(intent);
		// Start is finished so that going back from Category does not return to this screen.
		this.start.finish();
		System.gc();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchConfig(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		openCategory((Integer) result);
	}
}
