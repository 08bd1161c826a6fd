package com.calneria.sale;

import java.util.TimerTask;

/**
 * Ends the tap window by setting tapPending back to 0.
 */
class DetailTouchResetTask extends TimerTask {
final DetailTouchListener listener;

DetailTouchResetTask(DetailTouchListener listener) {
	this.listener = listener;
}
 @Override
 public void run() {
	 this.listener.detail.tapPending = 0;
	
 }
}
