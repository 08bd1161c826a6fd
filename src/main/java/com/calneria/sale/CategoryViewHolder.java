/*
 * Holds the icon and name views of one grid cell so CategoryAdapter can reuse them through the
 * view tag.
 */
package com.calneria.sale;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
final CategoryAdapter adapter;
ImageView imageView;
TextView  nameText;

CategoryViewHolder(CategoryAdapter categoryAdapter) {
	this.adapter = categoryAdapter;
}
}
