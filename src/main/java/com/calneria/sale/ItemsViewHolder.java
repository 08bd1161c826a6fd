/*
 * Holds the image, name, price and rating views of one product cell so ItemsAdapter can reuse them
 * through the view tag.
 */
package com.calneria.sale;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ItemsViewHolder {
final ItemsAdapter adapter;
ImageView imageView;
TextView  nameText;
TextView  priceText;
RatingBar ratingBar; 

ItemsViewHolder(ItemsAdapter itemsAdapter) {
	this.adapter = itemsAdapter;
}
}
