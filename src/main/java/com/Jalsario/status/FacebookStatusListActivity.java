/*
 * Shows the statuses of one category, whose name it receives in the "categoryname" extra, as a
 * plain list. A tap opens the displayer screen. The category and the tapped position go with it,
 * so the displayer can find the same status again.
 */
package com.Jalsario.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class FacebookStatusListActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private String categoryname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a field because onItemClick has to forward it.
		categoryname = this.getIntent().getExtras().getString("categoryname");

		// The list is built in code and is the whole content view; no layout file is used.
		ListView statuslist = new ListView(this);
		statuslist.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, FacebookStatusHelper
						.getInstance(this).getStatusForCategory(categoryname)));
		statuslist.setOnItemClickListener(this);
		setContentView(statuslist);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent facebookstatusdisplayeractivity = new Intent(this,
				FacebookStatusDisplayerActivity.class);
		facebookstatusdisplayeractivity.putExtra("statuscategoryname",
				categoryname);
		// The position matches the index in getStatusForCategory, because the adapter shows that
		// list in the same order.
		facebookstatusdisplayeractivity.putExtra("statuscategoryindex", position);
		startActivity(facebookstatusdisplayeractivity);
	}
}
