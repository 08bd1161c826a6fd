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
	
		// index is stored before the row lookup, so category.index always holds the last tapped
		// position.
		category.index = position;
		
		Intent intent = new Intent(category.getApplicationContext(),Items.class);
		
		// KN carries categoryName; Items uses whatever arrives under KN as its interstitial unit
		// id.
		intent.putExtra("KN",category.categoryName);
		intent.putExtra("BN",category.bannerUnitId);
		intent.putExtra("category_id",((HashMap) category.items.get(category.index)).get(category.idKey).toString());
		
		category.startActivity(intent);
		System.gc();
}
}
