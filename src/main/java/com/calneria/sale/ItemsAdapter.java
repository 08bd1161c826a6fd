/*
 * Binds Items' product rows to staggered grid cells. Each cell shows the product image loaded by
 * Picasso, the name, the price text and a star rating. A cell is inflated once and reused through
 * an ItemsViewHolder kept in the view tag. The rating bar's three layers are tinted from color
 * resources each time a cell is bound.
 */
package com.calneria.sale;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.calneria.laptop_price.R;
import com.calneria.sale.imageloader.ImageLoader;

import java.util.HashMap;

class ItemsAdapter extends BaseAdapter {
	
	final Items items;
	private Context context;
	private ImageLoader imageLoader;
	private LayerDrawable ratingDrawable;
	private LayoutInflater inflater;
	ItemsAdapter(Items items, Context context) {
		super();
		this.items = items;
		this.context = context;
		imageLoader = new ImageLoader(context);
		inflater = (LayoutInflater) context.
    			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but a recycled view replaces it with the holder
		// saved in that view's tag.
		ItemsViewHolder holder = new ItemsViewHolder(this);
	    View view = convertView;

	    if (view == null) 
	    {
	    	
	    	view = inflater.inflate(R.layout.items_items, parent, false);
	       
	       holder.imageView = (ImageView)view.findViewById( R.id.imageView1 );
	       holder.nameText   = (TextView)view.findViewById( R.id.items_txt_name );
	       holder.priceText   = (TextView)view.findViewById( R.id.items_txt_price );
	       holder.ratingBar = (RatingBar)view.findViewById( R.id.items_ratingBar );
	       view.setTag( holder );
	    }
	    else 
	    {
	       holder = (ItemsViewHolder)view.getTag();
	    }
	    
	    String urlImage = ((HashMap)items.items.get(position)).get(items.keyImageUrl).toString(); 
	    // For example, with randomValue 0.42 an image at x.jpg is requested as x.jpg?0.42; the
	    // same suffix is used for every cell on this screen.
	    Picasso.with(this.context).load(urlImage+"?"+items.randomValue).into(holder.imageView);
	  
	    holder.nameText.setText(((HashMap)items.items.get(position)).get(items.keyName).toString());
	    holder.priceText.setText(((HashMap)items.items.get(position)).get(items.keyPrice).toString());
	    // star must parse as a float; for example, "4.5" shows four and a half stars, and a
	    // non-numeric value throws NumberFormatException.
	    holder.ratingBar.setRating(Float.parseFloat(((HashMap)items.items.get(position)).get(items.keyStar).toString()));
		
		// rated
		ratingDrawable = (LayerDrawable)holder.ratingBar.getProgressDrawable();
		ratingDrawable.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.starFullySelected),PorterDuff.Mode.SRC_ATOP);
		// half rated
		ratingDrawable.getDrawable(1).setColorFilter(context.getResources().getColor(R.color.starPartiallySelected),PorterDuff.Mode.SRC_ATOP);
		// not rated
		ratingDrawable.getDrawable(0).setColorFilter(context.getResources().getColor(R.color.starNotSelected),PorterDuff.Mode.SRC_ATOP);
		
		System.gc();
	    return view;
	}

}
