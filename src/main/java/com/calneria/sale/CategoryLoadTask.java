/*
 * Loads the category list for Category. A progress dialog is shown first. The JSON array is
 * fetched and turned into HashMap rows in the background. On the UI thread the dialog is then
 * closed, the grid is built, and one CategoryImageTask is started per row to fetch its icon. Each
 * row holds an id, a name and a full image address.
 */
package com.calneria.sale;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CategoryLoadTask extends
		android.os.AsyncTask<Object, Object, Object> {
	final Category category;

	CategoryLoadTask(Category category) {
		this.category = category;
	}

	protected String loadCategories(Object[] params) {
		ArrayList<NameValuePair> params2 = new ArrayList<NameValuePair>();
		params2.add(new BasicNameValuePair("sSubID", ""));
		JSONArray jsonResult;
		// Replaced before the request, so a failed load leaves an empty list. If one element fails
		// to parse, the rows read so far stay in the list.
		category.items = new ArrayList();
		
		try {
			// If the request or the read fails, fetchString returns an empty string; the JSONArray
			// constructor then throws and control goes to the catch.
			jsonResult = new JSONArray(HttpHelper.fetchString("http://www.catalog.example/sale/get_category.php?app=2"));
			
			for (int i = 0; i < jsonResult.length(); i++) {

				JSONObject jsonObject = jsonResult.getJSONObject(i);
				HashMap map = new HashMap();

				map.put(category.idKey, jsonObject.getString("id"));
				map.put(category.nameKey, jsonObject.getString("name"));
				// The full address is AppConfig.imageBaseUrl followed by url_img; for example, a
				// url_img of a.png gives imageBaseUrl + "a.png".
				map.put(category.urlImgKey, AppConfig.imageBaseUrl + jsonObject.getString("url_img"));
				category.items.add(map);
			}
		} catch (Exception e) {
			Log.d("Category", "get value from server");
			return null;
		}
		
		// showCategories logs this value, and null tells it the load failed; it is not a count.
		return "5555-----";

	}

	protected void showCategories(String loadingResult) {
		// setupGrid runs only while the dialog from onPreExecute is still showing, so the grid is
		// not built if that dialog was already dismissed.
		if (category.progressDialog.isShowing()) {
			category.progressDialog.dismiss();
			category.setupGrid();
			System.gc();
		}
		Log.d("Category", "arrayListCate szie ::: " + loadingResult);
		if (loadingResult == null) {
			Toast.makeText(category, "Can't load data", Toast.LENGTH_SHORT).show();
		}

		// One background task per row, each identified by its index i; every task notifies the
		// adapter again when its icon arrives.
		for (int i = 0; i < category.items.size(); i++) {

			CategoryImageTask loadTask = new CategoryImageTask(category, i);
			loadTask.execute();
			category.adapter.notifyDataSetChanged();

		}
		System.gc();
		category.adapter.notifyDataSetChanged();
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCategories(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		showCategories((String)result);
	}
	
	
	@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Kept on Category so showCategories can dismiss it later.
			category.progressDialog = ProgressDialog.show(category, "", "Loading...");
		}
}
