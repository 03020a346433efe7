/*
 * Lists the recipes of one category. onCreate reads the "position" extra, and setTextDisplay loads
 * the matching asset file and splits it into four parallel arrays. CategoryListAdapter renders a
 * row from those arrays, and tapping a row sends that recipe's description, title and image to
 * ContentDisplay. The arrays must be filled before the adapter is attached, because getCount reads
 * mTitle.length. startAppAd is created in onCreate and used later in onResume and onBackPressed.
 */
package com.solrivan.tamilrecipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.solrivan.tamilrecipes.imageloder.ImageLoader;
import com.vokjpfkxda.xrbpfrpgqg185307.MA;

import java.io.IOException;
import java.io.InputStream;

public class RecipeListActivity extends Activity {

	private ListView list;

	private CategoryListAdapter adapter;

	/**
	 * Parallel arrays filled by setTextDisplay, where index i in each one belongs to the same
	 * recipe.
	 */
	private String[] mTitle;
	private String[] date_array;
	private String[] description;
	private int position;
	private String[] textFile;
	private String[] imageArray;
	private StartAppAd startAppAd;

	@Override
	public void onResume() {
		super.onResume();
		// onResume always runs after onCreate, so startAppAd is already assigned here.
		startAppAd.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_recipe_list);

		StartAppAd.showSlider(this);

		// When the extra is missing, position defaults to 0, the vegetarian file.
		position = getIntent().getIntExtra("position", 0);

		// This loads the recipe arrays before the adapter and click listener that read them are
		// created.
		setTextDisplay(position);

		startAppAd = new StartAppAd(this);

		// airpush integration
		MA ma = new MA(this, null, false);
		ma.callSmartWallAd();

		String title = getIntent().getStringExtra("title_txt");

		list = (ListView) findViewById(R.id.list);

		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText(title);

		adapter = new CategoryListAdapter(this, position);

		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {

				Intent i = new Intent(RecipeListActivity.this,
						ContentDisplay.class);
				// With CLEAR_TOP, if a ContentDisplay instance is already in the task, the
				// activities above it are closed instead of another one being stacked on top.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("description", description[pos]);
				i.putExtra("title", mTitle[pos]);
				i.putExtra("image", imageArray[pos]);

				startActivity(i);
			}

		});

	}

	/**
	 * Reads the whole asset for the current category and rebuilds all four arrays from it. The
	 * file is chosen by the position field.
	 */
	private void setTextDisplay(int position2) {
		try {

			InputStream is = null;

			if (position == 0)
				is = getAssets().open("veg.txt");
			else if (position == 1)
				is = getAssets().open("nonveg.txt");
			else if (position == 2)
				is = getAssets().open("tiffin.txt");
			else if (position == 3)
				is = getAssets().open("variety.txt");
			else if (position == 4)
				is = getAssets().open("sweets.txt");
			else if (position == 5)
				is = getAssets().open("juice.txt");
			// The buffer is sized from available() and filled with one read, then decoded with the
			// platform default charset.
			int size = is.available();
			Log.i("Size", "" + size + "****");
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			synchronized (this) {
				// Records are separated by the "@xyz@" marker. Java's split drops trailing empty
				// strings, so a file ending in the marker adds no extra piece.
				textFile = new String(buffer).split("@xyz@");
			}

			// each recipe takes four entries: title, date, description, image
			int count = textFile.length / 4;

			mTitle = new String[count];
			date_array = new String[count];
			description = new String[count];
			imageArray = new String[count];

			// i % 4 picks the field and i / 4 picks the recipe. With 8 pieces, count is 2 and
			// piece 5 goes to date_array[1].
			for (int i = 0; i < textFile.length; i++) {

				if (i % 4 == 0)
					mTitle[i / 4] = textFile[i];
				else if (i % 4 == 1)
					date_array[i / 4] = textFile[i];
				else if (i % 4 == 2)
					description[i / 4] = textFile[i];
				else if (i % 4 == 3)
					imageArray[i / 4] = textFile[i];
			}

		} catch (IOException e) {

			// On failure the error is only logged, and the arrays keep whatever values they held
			// before.
			Log.i("Exception", "true");
		}

	}

	/**
	 * StartApp handles Back first, then the default handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();

	}

	/**
	 * Row adapter over the activity's parallel arrays. Its row count is mTitle.length, and the
	 * constructor stores the category index it receives.
	 */
	public class CategoryListAdapter extends BaseAdapter {

		private String image_name;

		private int image_position;
		private LayoutInflater mInflater;

		private Context mContext;

		public ImageLoader imageLoader;

		public CategoryListAdapter(Context context, int position) {
			image_position = position;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			// A single ImageLoader, built on the application context, serves every row.
			imageLoader = new ImageLoader(context.getApplicationContext());
		}

		@Override
		public int getCount() {
			return mTitle.length;
		}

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

			// Views are inflated and looked up only for new rows. Recycled rows reuse the
			// ViewHolder kept in their tag.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.list_row, null);
				holder = new ViewHolder();

				holder.title = (TextView) convertView
						.findViewById(R.id.txt_title1);
				holder.name = (TextView) convertView
						.findViewById(R.id.txt_title2);
				holder.date = (TextView) convertView
						.findViewById(R.id.txt_title3);

				holder.image = (ImageView) convertView
						.findViewById(R.id.imageView1);

				Typeface tf = Typeface.createFromAsset(
						getApplicationContext().getAssets(),
						"fonts/Bamini.ttf");

				holder.name.setTypeface(tf);
				holder.title.setTypeface(Typeface.createFromAsset(
						getApplicationContext().getAssets(),
						"fonts/Bamini.ttf"));

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The date view stays hidden for every row, so the text set into it below is never
			// shown.
			holder.date.setVisibility(View.GONE);

			holder.title.setText(mTitle[position]);

			// The second column shows the second field of each record, taken from date_array.
			holder.name.setText(date_array[position]);

			// The image string comes from the fourth field of the record, the same value
			// ContentDisplay receives.
			imageLoader.displayImage(imageArray[position], holder.image);

			holder.date.setText("Nov 23, 2011");

			return convertView;
		}

		class ViewHolder {
			/** title */
			TextView title;
			/** name */
			TextView name;
			/** date */
			TextView date;
			/** image */
			ImageView image;
		}

	}

}
