/*
 * Opens Items for the tapped category and passes on the two ad unit ids that Category holds, along
 * with the tapped row's id value.
 */
package com.calneria.sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
final Category category;

CategoryItemClickListener(Category category) {
	this.category = category;
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		// Stored on Category, and the category_id extra below reads the row back through this
		// field.
		category.index = position;
		
		Intent intent = new Intent(category.getApplicationContext(),Items.class);
		
		// KN carries the interstitial unit id, which Items uses as is.
		intent.putExtra("KN",category.interstitialUnitId);
		intent.putExtra("BN",category.bannerUnitId);
		// Items uses category_id to request that category's products; a row without an id value
		// makes toString() throw.
		intent.putExtra("category_id",((HashMap) category.items.get(category.index)).get(category.idKey).toString());
		
		category.startActivity(intent);
		System.gc();
}
}
