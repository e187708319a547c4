/*
 * Base for the app's activities: onCreate sets as content view whatever layout the subclass
 * returns from getLayoutResource.
 */
package com.elrinia.free;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class BaseActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResource());
	}

	/** the layout that holds the activity's screens **/
	protected abstract int getLayoutResource();
}
