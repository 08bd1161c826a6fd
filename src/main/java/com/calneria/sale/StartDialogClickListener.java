/*
 * Closes Start's no-network dialog when OK is tapped and shows a short toast; it does not retry
 * the load.
 */
package com.calneria.sale;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class StartDialogClickListener implements View.OnClickListener {
final Start start;
final Dialog dialog;

StartDialogClickListener(Start start, Dialog dialog) {
	this.start = start;
	this.dialog = dialog;
}
@Override
public void onClick(View v) {
	Toast.makeText(this.start.getApplicationContext(), "ตกลง", Toast.LENGTH_SHORT).show();
	dialog.cancel();
	System.gc();
}
}
