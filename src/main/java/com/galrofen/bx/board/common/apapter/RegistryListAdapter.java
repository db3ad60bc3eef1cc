/*
 * Shows each roulette number in the registry list as a row with the number and four attribute
 * icons: size, parity, column and dozen. The constructor fills resMap once with drawables, keyed
 * first by attribute and then by attribute value. getView then looks the icons up there for every
 * row instead of loading resources again. Zero and double zero take a separate branch, which shows
 * the number in a dedicated text view and the zero icon in all four slots.
 */
package com.galrofen.bx.board.common.apapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNumber;
import com.galrofen.bx.board.common.R;
import com.galrofen.bx.board.common.utils.BoardAndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adaptador para la lista de registro de numeros de la ruleta
 *
 */
public class RegistryListAdapter extends ArrayAdapter<BoardNumber>{
	
	private List<BoardNumber> mList;
	private Context ctx;
	/**
	 * A two-level cache mapping attribute to attribute value to drawable. It is filled only by
	 * prepareResourceMap, so a lookup only finds the values put there.
	 */
	private Map<BoardAttr, Map<Integer, Drawable>> resMap = new HashMap<BoardAttr, Map<Integer,Drawable>>();
	
	public RegistryListAdapter(Context context, int textViewResourceId, List<BoardNumber> objects) {
		super(context, textViewResourceId, objects);
		this.ctx = context;
		this.mList = objects;
		// This must run after ctx is set, because prepareResourceMap loads every drawable through
		// ctx.
		prepareResourceMap();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// A fresh row is inflated on every call and convertView is not reused.
		View v = inflater.inflate(R.layout.fragment_board_registry_items, parent, false);
		
		ImageView imSize = (ImageView)v.findViewById(R.id.board_registry_item_size_img);
		ImageView imParity = (ImageView)v.findViewById(R.id.board_registry_item_parity_img);
		ImageView imColumn = (ImageView)v.findViewById(R.id.board_registry_item_column_img);
		ImageView imDozen = (ImageView)v.findViewById(R.id.board_registry_item_dozen_img);
		
		BoardNumber item = mList.get(position);
		// The same zero icon fills all four attribute slots for 0 and 00.
		int id = R.drawable.royal_icon_zero;

		// Only N0 and N00 go to the else branch; every other number gets its number text and four
		// attribute icons.
		if ((!item.equals(BoardNumber.N0)) && (!item.equals(BoardNumber.N00))) {
		
			// getIconForValue turns the number's COLOR value into a view id inside this row
			// layout. Each colour therefore has its own number text view, which starts hidden and
			// is made visible here.
			TextView etNum =(TextView)v.findViewById(BoardAndroidUtils.getIconForValue(BoardAttr.COLOR, item.getAttribute(BoardAttr.COLOR)));
			etNum.setVisibility(View.VISIBLE);
			
			etNum.setText(item.getNumValue().toString());
			imSize.setImageDrawable(getDrawable(BoardAttr.SIZE, item.getAttribute(BoardAttr.SIZE)));
			imParity.setImageDrawable(getDrawable(BoardAttr.PARITY, item.getAttribute(BoardAttr.PARITY)));
			imColumn.setImageDrawable(getDrawable(BoardAttr.COLUMN, item.getAttribute(BoardAttr.COLUMN)));
			imDozen.setImageDrawable(getDrawable(BoardAttr.DOZEN, item.getAttribute(BoardAttr.DOZEN)));
		} else {

			TextView etNum =(TextView)v.findViewById(R.id.board_registry_item_num_zero);
			// Only N0 and N00 reach this branch, so any item that is not N0 is shown as "00".
			etNum.setText(item.equals(BoardNumber.N0) ? "0" : "00");
			
			etNum.setVisibility(View.VISIBLE);
			
			imSize.setImageResource(id);
			imParity.setImageResource(id);
			imColumn.setImageResource(id);
			imDozen.setImageResource(id);
		}
		
		return v;
	}
	
	@SuppressLint("UseSparseArrays")
	private void prepareResourceMap(){
		Map<Integer, Drawable> sizeMap = new HashMap<Integer, Drawable>();

		sizeMap.put(BoardAttr.SIZE_HIGH, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.SIZE, BoardAttr.SIZE_HIGH)));
		sizeMap.put(BoardAttr.SIZE_LOW, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.SIZE, BoardAttr.SIZE_LOW)));
		
		Map<Integer, Drawable> parityMap = new HashMap<Integer, Drawable>();
		
		parityMap.put(BoardAttr.PARITY_EVEN, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.PARITY, BoardAttr.PARITY_EVEN)));
		parityMap.put(BoardAttr.PARITY_ODD, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.PARITY, BoardAttr.PARITY_ODD)));		
		
		Map<Integer, Drawable> colMap = new HashMap<Integer, Drawable>();
		
		colMap.put(BoardAttr.COLUMN_FIRST, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.COLUMN, BoardAttr.COLUMN_FIRST)));
		colMap.put(BoardAttr.COLUMN_SECOND, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.COLUMN, BoardAttr.COLUMN_SECOND)));
		colMap.put(BoardAttr.COLUMN_THIRD, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.COLUMN, BoardAttr.COLUMN_THIRD)));
				
		Map<Integer, Drawable> dozMap = new HashMap<Integer, Drawable>();
		
		dozMap.put(BoardAttr.DOZEN_FIRST, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.DOZEN, BoardAttr.DOZEN_FIRST)));
		dozMap.put(BoardAttr.DOZEN_SECOND, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.DOZEN, BoardAttr.DOZEN_SECOND)));
		dozMap.put(BoardAttr.DOZEN_THIRD, ctx.getResources().getDrawable(BoardAndroidUtils.getIconForValue(BoardAttr.DOZEN, BoardAttr.DOZEN_THIRD)));
		
		resMap.put(BoardAttr.SIZE, sizeMap);
		resMap.put(BoardAttr.PARITY, parityMap);
		resMap.put(BoardAttr.COLUMN, colMap);
		resMap.put(BoardAttr.DOZEN, dozMap);

	}
	
	/**
	 * Returns null when keyRes is not one of the cached values. An attribute with no map in resMap
	 * would make map null and throw NullPointerException.
	 */
	private Drawable getDrawable(BoardAttr attr, int keyRes) {
		Map<Integer, Drawable> map = resMap.get(attr);
		return map.get(keyRes);
	}
	

}
