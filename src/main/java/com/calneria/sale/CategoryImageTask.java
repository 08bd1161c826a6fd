/*
 * Downloads one category's icon in the background and stores it in that row's map under
 * PIC_BITMAP. Then, on the UI thread, it asks the grid to redraw. CategoryLoadTask starts one of
 * these per row and passes the row index as position.
 */
package com.calneria.sale;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.HashMap;

class CategoryImageTask extends
		AsyncTask<Object, Object, Object> {
	final Category category;

	CategoryImageTask(Category category,int position) {
		this.category = category;
		this.position = position;
	}

	int position = 0;

	protected Integer loadBitmap(Object[] params) {
		// Runs off the UI thread; the image address comes from the row's category.urlImgKey entry.
		Bitmap bitmap = Category.downloadBitmap((String) ((HashMap) category.items
				.get(position)).get(category.urlImgKey));
		HashMap map = (HashMap) category.items.get(position);
		// The row map is changed in place, and set() below writes the same map back to the same
		// index.
		map.put("PIC_BITMAP", bitmap);

		category.items.set(position, map);
		return null;
	}

	protected void onBitmapLoaded(Integer result) {
		super.onPostExecute(result);
		// The redraw lets CategoryAdapter find the new PIC_BITMAP entry and use it as the cell's
		// icon.
		category.adapter.notifyDataSetChanged();
		System.gc();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onBitmapLoaded((Integer)result);
	}
}
