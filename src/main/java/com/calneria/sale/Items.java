/*
 * Screen that lists the products of one category in a staggered grid. onCreate reads the category
 * id and both ad unit ids from the intent. It then starts ItemsLoadTask, which fills items and
 * calls populateGrid, and it loads a banner and an interstitial. A tap records the index and shows
 * the interstitial, and ItemsAdListener opens Detail when that ad closes. The key fields name the
 * row-map keys that ItemsLoadTask, ItemsAdapter and ItemsAdListener share.
 */
package com.calneria.sale;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.selretro.library.views.StaggeredGridView;
import com.calneria.laptop_price.R;

import java.util.ArrayList;

public class Items extends Activity {
	
	String  categoryId   = "";
	private StaggeredGridView gridView;
	private TextView  titleText;
	ProgressDialog    progressDialog;
	/**
	 * Index of the tapped row: ItemsClickListener sets it and ItemsAdListener reads it.
	 */
	int               selectedIndex;
	private String    interstitialUnitId = "";
	private String    bannerUnitId 		 = "";
	/**
	 * ItemsLoadTask assigns a new list before each request; it holds one HashMap per product.
	 */
	ArrayList         items;
	ItemsAdapter      itemsAdapter;
	private ItemsLoadTask loadTask;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	private com.google.android.gms.ads.AdView bannerAd;
	private   RelativeLayout bannerContainer;
	private   AdRequest.Builder adRequestBuilder;
	AdRequest adRequest;
	
	/**
	 * Fixed for the activity's life. ItemsAdapter adds it as a query string to image URLs, so
	 * every image on this screen gets the same suffix.
	 */
	double randomValue = Math.random();
	
	String    keyId              = "id";
	private String keyCateId 		 = "cate_id";
	String    keyAsin            = "asin";
	String    keyName            = "name";
	private String keyPriceList      = "price_list";
	String    keyPrice					 = "price";
	String    keyStar						 = "star";
	String    keyImageUrl				 = "url_img";

	/**
	 * Needs adRequestBuilder from onCreate. Each call creates and loads a new interstitial, which
	 * replaces the previous one in interstitialAd.
	 */
	private void setupInterstitial(){
		// Create an ad request.
		adRequest = adRequestBuilder.build();
		
		// Create an ad.
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialUnitId);
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		
		interstitialAd.setAdListener(new ItemsAdListener(this));
	}
	
	private void setupItemClick(){
		gridView.setOnItemClickListener(new ItemsClickListener(this));
	}
	
	private void findViews(){
		
		titleText = (TextView)findViewById(R.id.items_name);
		gridView = (StaggeredGridView)findViewById(R.id.staggeredGridView1);
		bannerContainer = (RelativeLayout) findViewById(R.id.banner_items);
		
	}

	/**
	 * ItemsLoadTask calls this once the rows are loaded; each call builds a new adapter over the
	 * current items list.
	 */
	final void populateGrid(){
		titleText.setText("Products Item");
		
		Resources r = getResources();

		int margin = r.getDimensionPixelSize(R.dimen.margin);
		gridView.setItemMargin(margin); // set the GridView margin

		// Uses the same margin as the item spacing, on the left and right only.
		gridView.setPadding(margin, 0, margin, 0); // have the margin on the sides as well 
		
		itemsAdapter =  new ItemsAdapter(this, this);
		gridView.setAdapter(itemsAdapter);
		itemsAdapter.notifyDataSetChanged();
		setupItemClick();
		System.gc();
	}

	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.activity_items);
  	// Set by CategoryItemClickListener and sent by ItemsLoadTask as the cate form field.
  	categoryId = getIntent().getStringExtra("category_id");
  	Log.i("caetgory items ",categoryId);
  	findViews();
  	interstitialUnitId = getIntent().getStringExtra("KN");
  	bannerUnitId       = getIntent().getStringExtra("BN");
  	// The load task is started before the ad fields are set up; it only touches categoryId, items,
  	// progressDialog and the views.
  	loadTask = new ItemsLoadTask(this);
	loadTask.execute();
  	
  	bannerAd = new com.google.android.gms.ads.AdView(this);
	bannerAd.setAdSize(AdSize.BANNER);
	bannerAd.setAdUnitId(bannerUnitId);
	// Create an ad request.
	adRequestBuilder = new  AdRequest.Builder();

	bannerContainer.addView(bannerAd);
	// Requests from the fixed test device and from AppConfig.testDeviceId are marked as test
	// requests.
	adRequestBuilder.addTestDevice("EED536D037485A5590EBBFAFD04A916C");
	adRequestBuilder.addTestDevice(AppConfig.testDeviceId);
	

	// Begin loading the banner.
	bannerAd.loadAd(adRequestBuilder.build());
	
	// Must follow the creation of adRequestBuilder above, because setupInterstitial builds its
	// request from it.
	setupInterstitial();
  }
  @Override
  protected void onPause() {
  	
  	super.onPause();
  	System.gc();
  }
  @Override
  protected void onResume() {
  	
  	// Runs on every resume, including the first one right after onCreate, so a newly loaded
  	// interstitial replaces the old one after returning from Detail.
  	setupInterstitial();
  	
  	super.onResume();
  }
}
