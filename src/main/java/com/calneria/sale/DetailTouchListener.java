package com.calneria.sale;

import android.view.MotionEvent;
import android.view.View;

import com.calneria.laptop_price.R;

import java.util.Timer;

/**
 * Treats a press and release on detail_image within 200 ms as a tap that opens the web dialog.
 */
class DetailTouchListener implements View.OnTouchListener {
final Detail detail;

DetailTouchListener(Detail detail) {
	this.detail = detail;
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	if(v.getId() == R.id.detail_image)  
	{
	        if(event.getAction()==MotionEvent.ACTION_DOWN)
	        {
	        	// tapPending is 1 only during the 200 ms window; DetailTouchResetTask clears it on
	        	// the Timer's thread.
	        	detail.tapPending = 1;
				Timer timer = new Timer();
				timer.schedule(new DetailTouchResetTask(this),200);
	        	System.gc();
	        }
	        if(event.getAction()==MotionEvent.ACTION_UP)
	        {
	        	// a tap released within 200 ms opens the image dialog
	        	if(detail.tapPending == 1){
	        		this.detail.showWebDialog();
	        		detail.tapPending = 0;
	        	}
	        	System.gc();
	        }
	        
	}
	// Returns false so other handlers still receive the event.
	return false;
}
}
