/*
 * Loads the products of Items.categoryId. A non-cancelable progress dialog is shown. The server's
 * JSON array is requested and parsed into HashMap rows in the background. On the UI thread the
 * dialog is then closed, the grid is built, and any error message is shown as a toast.
 */
package com.calneria.sale;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class ItemsLoadTask extends AsyncTask<Object, Object, Object> {
final Items items;

ItemsLoadTask(Items items) {
	this.items = items;
}

protected String loadItems(Object[] params) {
	ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
	// The category id is sent as the cate form field.
	params2.add(new BasicNameValuePair("cate", items.categoryId));
	JSONArray jsonResult;
	// A new list is assigned before the request. A failed load leaves it empty, or partly filled
	// with the rows parsed before the failing element.
	items.items = new ArrayList();
	
	try {
		jsonResult = new JSONArray(JsonParser.postForString("http://www.catalog.example/sale/get_items.php",params2));
		
		for (int i = 0; i < jsonResult.length(); i++) {
					
					JSONObject jsonObject = jsonResult.getJSONObject(i);
					HashMap map = new HashMap();
					
					map.put(items.keyId, jsonObject.getString("id"));
					map.put(items.keyAsin, jsonObject.getString("asin"));
					map.put(items.keyName, jsonObject.getString("name"));
					map.put(items.keyPrice, jsonObject.getString("price"));
					// star is stored as a string; ItemsAdapter later parses it as a float.
					map.put(items.keyStar, jsonObject.getString("star"));
					map.put(items.keyImageUrl, jsonObject.getString("url_img"));

					items.items.add(map);
				}
			} catch (Exception e) {

			Log.d("Items", "can't load data in doInBackground");
			return "Can't load data";
		}
		// null on success; on a failure showItems shows the returned message.
		return null;

	}

	protected void showItems(String loadingResult) {
		// populateGrid runs only while the dialog is still showing; setCancelable(false) in
		// onPreExecute stops a back press from dismissing it first.
		if (items.progressDialog.isShowing()){
			items.progressDialog.dismiss();
			items.populateGrid();
			System.gc();
		}
		if (loadingResult != null) {
			Toast.makeText(items, loadingResult, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadItems(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showItems((String)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Kept on Items so showItems can dismiss it.
		items.progressDialog = ProgressDialog.show(items, "", "Loading...");
		items.progressDialog.setCancelable(false);
	}
	
}
