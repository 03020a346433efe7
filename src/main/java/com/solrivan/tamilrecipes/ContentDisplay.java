/*
 * Shows one recipe full screen. onCreate reads the "title", "description" and "image" extras that
 * RecipeListActivity puts on its intent, renders both texts in the bundled Bamini font, and passes
 * the image string to ImageLoader to fill the content image view.
 */
package com.solrivan.tamilrecipes;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.solrivan.tamilrecipes.imageloder.ImageLoader;

public class ContentDisplay extends Activity {

	private String imageString;
	private ImageView con_Image;
	private TextView brief_desc_txt;
	private String title,description;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which is why the no-title request
		// precedes inflating the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_content_display);
	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		StartAppAd.showSlider(this);
		
		description = getIntent().getStringExtra("description");
		imageString = getIntent().getStringExtra("image");
		title = getIntent().getStringExtra("title");

		// One Typeface instance is loaded from assets and shared by the title and description
		// views.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Bamini.ttf");
		TextView tv = (TextView) findViewById(R.id.title_txt);
		tv.setTypeface(tf);
		
		tv.setText(title);

		brief_desc_txt = (TextView) findViewById(R.id.txt3);
		brief_desc_txt.setTypeface(tf);
		
		con_Image = (ImageView) findViewById(R.id.content_image);
		
		brief_desc_txt.setText(description);

		ImageLoader imageLoader = new ImageLoader(ContentDisplay.this);

		imageLoader.displayImage(imageString, con_Image);

	}


}
