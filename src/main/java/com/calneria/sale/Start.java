/*
 * Launch screen that checks for a network before going on. With no active Wi-Fi or mobile
 * connection it shows a non-cancelable dialog and a toast, and it stays on this screen. Otherwise
 * StartLoadTask fetches the ad unit ids into interstitialUnitId and bannerUnitId and opens
 * Category. Pressing back ends the process.
 */
package com.calneria.sale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.calneria.laptop_price.R;

public class Start extends Activity {
	
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_MOBILE = 2;
	public static int NETWORK_NONE = 0;
	public String   interstitialUnitId = "";
	public String   bannerUnitId = "";
	
	/**
	 * Returns NETWORK_NONE when there is no active network, and also when the network is neither
	 * Wi-Fi nor mobile, such as Ethernet.
	 */
	public static int getNetworkType(Context context) {

		int networkType = NETWORK_NONE;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = NETWORK_WIFI;
			} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				networkType = NETWORK_MOBILE;
			}
		}

		return networkType;

	}
  	private void showNoInternetDialog(){
		
  		final Dialog dialog = new Dialog(this);
  		dialog.getWindow();
  		// Android requires requestWindowFeature to be called before setContentView.
  		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	    dialog.setContentView(R.layout.customdialog);
 	    // Not cancelable, so only the OK button closes the dialog.
 	    dialog.setCancelable(false);
 	   Button butOK = (Button)dialog.findViewById(R.id.btn_OK);
 	   butOK.setOnClickListener(new StartDialogClickListener(this, dialog));
 	   TextView msg = (TextView)dialog.findViewById(R.id.textView1);
 	   // A fixed message asking the user to connect; the toast in onCreate shows an English
 	   // version of it.
 	   msg.setText("กรุณาเชื่อมต่อ Internet");
		dialog.show();
		System.gc();
	}

  	@Override
  	public void onBackPressed() {
  		super.onBackPressed();
  		
  		// Ends the whole process after the default back handling has finished the activity.
  		System.exit(0);
  	}
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.activity_start);
  	// The network is checked only here, at creation; closing the dialog does not start a new load.
  	if(getNetworkType(this)==NETWORK_NONE){
  		showNoInternetDialog();
  		Toast.makeText(getApplicationContext(), "Please Connect Internet",Toast.LENGTH_SHORT).show();
  	}else{
  		new StartLoadTask(this).execute();
  	}
  	
  
  }
  
}
