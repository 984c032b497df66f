/*
 * Renders each category row with its name and a status count from FacebookStatusHelper, while
 * filtering and item lookup come from ArrayAdapter.
 */
package com.Jalsario.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FacebookStatusCategoryListAdaptor extends ArrayAdapter<String> {

	FacebookStatusHelper helper = null;

	public FacebookStatusCategoryListAdaptor(Context context, int textViewResourceId,
			String[] objects) {
		super(context, textViewResourceId, objects);
helper = FacebookStatusHelper.getInstance(context);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is never reused, so every getView call inflates a new row.
		View row = LayoutInflater.from(getContext()).inflate(R.layout.facebookcategoryitem, null);
		TextView categoryName = (TextView) row.findViewById(R.id.categoryname);
		String categoryname = getItem(position);
		categoryName.setText(categoryname);
		TextView statusCount = (TextView) row.findViewById(R.id.categoryitemcount);
		statusCount.setText(helper.getStatusCountForCategory(getItem(position)));
		return row;
	}
}
