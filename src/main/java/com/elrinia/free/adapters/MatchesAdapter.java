/*
 * Lists matches under a header row that holds login and signup buttons. Each row is filled from a
 * string of the form age-name, and its photo is loaded from the app assets. A click on either
 * button reaches the MatchesListener set through setListener. Only the header is enabled, so list
 * rows cannot be selected.
 */
package com.elrinia.free.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinia.free.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MatchesAdapter extends ArrayAdapter<String> implements
		View.OnClickListener {

	private final Context context;
	private final String[] values;
	MatchesListener listener;
	/**
	 * Images are cached in memory only, not on disk, and are rotated according to their EXIF data.
	 */
	DisplayImageOptions optionsDisplay;

	public interface MatchesListener {
		public void onLoginSignupClick();
	}

	public MatchesAdapter(Context context, String[] values) {
		super(context, -1, values);
		this.values = values;
		this.context = context;
		this.optionsDisplay = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(false).considerExifParams(true)
				.build();
	}

	public void setListener(MatchesListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView;

		// Position 0 is always the header, so data rows are shifted by one: position 1 shows
		// values[0].
		if (position == 0) {
			rowView = inflater.inflate(R.layout.list_item_matches_header,
					parent, false);
			Button btnLogin = (Button) rowView.findViewById(R.id.btnLogin);
			Button btnSignup = (Button) rowView.findViewById(R.id.btnSignup);

			btnLogin.setOnClickListener(this);
			btnSignup.setOnClickListener(this);
		} else {
			rowView = inflater
					.inflate(R.layout.list_item_matches_basic, parent, false);
			TextView textViewName = (TextView) rowView
					.findViewById(R.id.textViewName);
			TextView textViewAge = (TextView) rowView
					.findViewById(R.id.textViewAge);
			ImageView imageViewProfile = (ImageView) rowView
					.findViewById(R.id.imageViewProfile);

			String name = values[position - 1];
			textViewName.setText(name.split("-")[1]);
			textViewAge.setText(" · " + name.split("-")[0] + " years");

			ImageLoader.getInstance().displayImage("assets://profiles/" + name + ".jpg",
					imageViewProfile, optionsDisplay);
		}
		return rowView;
	}

	@Override
	public int getCount() {
		// One extra item for the header row.
		return values.length + 1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
		case R.id.btnSignup:
			// Clicks made before a listener is set are dropped.
			if (listener != null)
				listener.onLoginSignupClick();
			break;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		return position == 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each position.
		return false;
	}
}
