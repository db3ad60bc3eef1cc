/*
 * Builds one drawer row per Board. The title comes from the first entry of a string array,
 * formatted with the board's id. The count shows the size of the board's list and is hidden when
 * that list is empty.
 */
package com.galrofen.bx.board.common.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortelio.royallib.Board;
import com.galrofen.bx.board.common.BoardActivity;
import com.galrofen.bx.board.common.R;

import java.util.List;

public class DrawerListAdapter extends ArrayAdapter<Board>{
	
	private List<Board> mList;
	private String mTitle;
	private BoardActivity ctx;
	
	public DrawerListAdapter(Context context, int textViewResourceId, List<Board> objects) {
		super(context, textViewResourceId, objects);
		mList = objects;
		// The cast means the context must be a BoardActivity, or construction throws
		// ClassCastException.
		ctx = (BoardActivity)context;
		// Only index 0 of the array is used, and it must be a format pattern that accepts the id,
		// because getView passes it to String.format.
		mTitle = context.getResources().getStringArray(R.array.board_action_title)[0];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// A new row is inflated on every call and convertView is not reused.
		View v = inflater.inflate(R.layout.drawer_list_item, parent, false);
		Board b = mList.get(position);
		
		TextView etTitle = (TextView)v.findViewById(R.id.drawer_item_text);
		TextView etCount = (TextView)v.findViewById(R.id.drawer_item_count);
		
		etTitle.setText(String.format(mTitle,b.getId()));
		
		// Rows after the first turn red only when the activity reports isLITE(); the first row
		// keeps the layout's colour.
		if (position > 0) {
			if (ctx.isLITE()) {
				etTitle.setTextColor(ctx.getResources().getColor(R.color.common_red_l));
			}
		}
		
		int size = b.getList().size();
		
		// An empty list hides the count view instead of showing 0.
		if (size > 0) {
			etCount.setText(String.valueOf(b.getList().size()));
		} else {
			etCount.setVisibility(View.GONE);
		}
		
		return v;
	}
}
