/*
 * Home screen that starts the StartApp ad SDK, calls into MA, and shows a grid of six recipe
 * categories built by ImageAdapter. Each cell pairs a thumbnail with a title drawn in the Bamini
 * font. Tapping a cell opens RecipeListActivity with two extras: the cell index as "position",
 * which selects the asset file to read, and an English "title_txt" that heads the list. The grid
 * index, thumbnail, title and click branch must stay aligned, so reordering one means reordering
 * all four.
 */
package com.solrivan.tamilrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.vokjpfkxda.xrbpfrpgqg185307.MA;

public class RecipeCategories extends Activity {
	private MA ma;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The SDK is initialised before the layout is set and before showSlider is requested.
		StartAppAd.init(this, "105232306", "206445218");

		setContentView(R.layout.activity_categories);

		StartAppAd.showSlider(this);

		// airpush ad integration

		if (ma == null) {
			ma = new MA(this, null, true);
		}

		// callSmartWallAd is invoked only on API level 7 (ECLAIR_MR1) or newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			MA ma = new MA(this, null, true);
			ma.callSmartWallAd();
		}

		ma.callAppWall();

		Typeface.createFromAsset(getAssets(), "fonts/Bamini.ttf");

		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Each branch forwards the tapped index as "position", so cell 3 opens
				// RecipeListActivity on the variety asset under the title "Variety Rice". Any
				// index above 5 starts nothing, but the grid holds only six cells.
				if (position == 0) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 0);
					myIntent.putExtra("title_txt", "Vegetarian");
					startActivity(myIntent);

				} else if (position == 1) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 1);
					myIntent.putExtra("title_txt", "Non - Vegetarian");
					startActivity(myIntent);

				} else if (position == 2) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 2);
					myIntent.putExtra("title_txt", "Tiffin");
					startActivity(myIntent);

				} else if (position == 3) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 3);
					myIntent.putExtra("title_txt", "Variety Rice");
					startActivity(myIntent);

				} else if (position == 4) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 4);
					myIntent.putExtra("title_txt", "Sweets");
					startActivity(myIntent);

				} else if (position == 5) {
					Intent myIntent = new Intent(RecipeCategories.this,
							RecipeListActivity.class);
					myIntent.putExtra("position", 5);
					myIntent.putExtra("title_txt", "Juice & Salads");
					startActivity(myIntent);

				}

			}
		});

	}

	/**
	 * Every key, including Back, still reaches super, so Back keeps its default behaviour of
	 * finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			event.getRepeatCount();

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adapter for the category grid. getCount is the length of txt_title (6), and mThumbIds is
	 * indexed by the same position, so both arrays must have the same length or getView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;

		private Integer[] mThumbIds = { R.drawable.veg, R.drawable.nonveg,
				R.drawable.tiffin, R.drawable.variety, R.drawable.sweets, R.drawable.juice };

		/**
		 * The order matches mThumbIds and the click branches, so index 0 sits beside
		 * R.drawable.veg and opens category 0.
		 */
		private String[] txt_title = { "irtk;", "mirtk;", "rpw;Wz;b",
				"ntiul;b iu];", ",dpg;G", "[_];-R+g;"};

		public ImageAdapter(Context c) {
			mContext = c;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// returns the number of images
			return txt_title.length;
		}

		/**
		 * No backing object exists, so getItem and getItemId both return the position itself.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Inflation, child lookup and typeface loading happen only for a new cell. The
			// ViewHolder stored in the tag lets recycled cells skip findViewById.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.main_grid, null);
				holder = new ViewHolder();

				holder.image = (ImageView) convertView
						.findViewById(R.id.icon_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.icon_text);

				Typeface tf = Typeface.createFromAsset(getApplicationContext()
						.getAssets(), "fonts/Bamini.ttf");
				holder.title.setTypeface(tf);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Image and title are rebound on every call because a recycled view still shows the
			// cell it last displayed.
			holder.image.setImageResource(mThumbIds[position]);
			holder.title.setText(txt_title[position]);

			return convertView;

		}

	}

	/**
	 * Caches one grid cell's image and title views between getView calls.
	 */
	class ViewHolder {
		ImageView image;
		TextView title;
	}

}
