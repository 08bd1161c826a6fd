/*
 * Feeds Category's grid from category.items, a list of HashMap rows read through category.nameKey
 * and the PIC_BITMAP key. A cell is inflated once and reused through a CategoryViewHolder kept in
 * the view tag. Each cell shows the row's name. Its icon is the bitmap that CategoryImageTask
 * stores under PIC_BITMAP after its download finishes, so cells drawn before then have no icon.
 */
package com.calneria.sale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneria.laptop_price.R;

import java.util.HashMap;

class CategoryAdapter extends BaseAdapter {
	final Category category;
	private Context context;
	LayoutInflater inflater;
	CategoryAdapter(Category category, Context context) {
		super();
		this.category = category;
		this.context = context;
		inflater = (LayoutInflater) context.
    			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return category.items.size();
	}

	@Override
	public Object getItem(int position) {
		return category.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id names a place in the list, not a category.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but a recycled view replaces it with the holder
		// saved in that view's tag.
		CategoryViewHolder holder = new CategoryViewHolder(this);
	    View view = convertView;

	    if (view == null) 
	    {
	    	
	    	view = inflater.inflate(R.layout.items_category, parent, false);
	       
	       holder.imageView = (ImageView)view.findViewById( R.id.items_caetgory_imageView );
	       holder.nameText   = (TextView)view.findViewById( R.id.items_category_names );
	       
	       // The tag lets later calls skip the findViewById lookups for this recycled cell.
	       view.setTag( holder );
	    }
	    else 
	    {
	       holder = (CategoryViewHolder)view.getTag();
	    }
	    
	    holder.nameText.setText(((HashMap)category.items.get(position)).get(category.nameKey).toString());
	    // Any exception while setting the icon is swallowed, so the cell keeps its name text and
	    // whatever background the view already had.
	    try {
			BitmapDrawable iconDrawable = new BitmapDrawable((Bitmap) ((HashMap)category.items.get(position)).get("PIC_BITMAP")); 
			holder.imageView.setBackgroundDrawable(iconDrawable);
			if(((HashMap)category.items.get(position)).get("PIC_BITMAP") == null){
				category.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			
		}
	    System.gc();
	    return view;
		
	}

}
