package com.galrofen.bx.board.common.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelio.royallib.Board;
import com.tortelio.royallib.events.BoardEvent;
import com.tortelio.royallib.events.BoardListener;
import com.galrofen.bx.board.common.BoardActivity;
import com.galrofen.bx.board.common.BoardActivityEvent;
import com.galrofen.bx.board.common.BoardActivityListener;
import com.galrofen.bx.board.common.R;

/**
 * Vista para mostrar todo el en listado los numeros que han pasado por la ruleta
 *
 */
public class BoardRegistrySectionFragment extends Fragment implements BoardListener, BoardActivityListener {
	
	
	private OnRegistryDeleted registryListener;
	
	/**
	 * Interface con los 2 tipos de acciones de borrado 
	 *
	 */
	public static interface OnRegistryDeleted {
		public static final int REMOVED_LAST = 1;
		public static final int REMOVED_ALL = 2;
		public void onFragmentRegistryDeleted(int option);
	}
	
	private ListView regList;
	private TextView etCount;
	private Board board;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_board_registry, container, false);		
		
		regList = (ListView) rootView.findViewById(R.id.fragment_board_registry_list);
		etCount = (TextView) rootView.findViewById(R.id.board_registry_et_count);
		// The adapter is owned by the activity, so the list survives when this view is recreated.
		regList.setAdapter(((BoardActivity)getActivity()).mRegistryListAdapter);
		
		BoardActivity act = (BoardActivity)getActivity();
		// This view is registered with the current board here and removed from that same board in
		// onDestroyView.
		board = act.getBoard();
		board.addListener(this);
		
		/**
		 * Seteamos el boton para borrar el ultimo registro que aparecio en el board
		 */
		Button btnDeleteLast = (Button)rootView.findViewById(R.id.board_registry_btn_delete_last);
		btnDeleteLast.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				registryListener.onFragmentRegistryDeleted(OnRegistryDeleted.REMOVED_LAST);				
			}
		});
		
		/**
		 * Seteamos el boton para borrar todo el listado de numeros
		 */
		Button btnDeleteAll = (Button)rootView.findViewById(R.id.board_registry_btn_delete_all);
		btnDeleteAll.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BoardRegistrySectionFragment.this.getActivity());
				builder.setTitle(R.string.board_registry_btn_delete_all).setMessage(R.string.board_registry_btn_delete_all_dialog)
			    .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int id) {			    	
			        	// Clearing everything needs confirmation; deleting the last entry does
			        	// not.
			        	registryListener.onFragmentRegistryDeleted(OnRegistryDeleted.REMOVED_ALL);
			        }
			    })
			    .setNegativeButton(R.string.common_cancel, null).show();	
			}
		});
		
	    return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Sets the initial count before any board event arrives.
		updateCountLabel(( (BoardActivity)getActivity() ).getBoard().getList().size());
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		board.removeListener(this);
		super.onDestroyView();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity); 
		
		 BoardActivity act = (BoardActivity)activity;
		 // Registered in onAttach and removed in onDetach, so activity events reach the fragment
		 // only while it is attached.
		 act.addListener(this);
		 
		 try {
			 registryListener = (OnRegistryDeleted)activity;
		    } catch (ClassCastException e) {
		        // Unlike the pad fragment, a missing interface here fails at attach time.
		        throw new ClassCastException("La activity no tiene la interface OnRegistryDeleted");
		    }     
		 
	}
	
	@Override
	public void onDetach() {
		BoardActivity act = (BoardActivity)getActivity();
		act.removeListener(this);
		super.onDetach();
	}

	/**
	 * Interface de BoardEvent
	 */
	@Override
	public void onBoardEvent(BoardEvent e) {
		// Only EVENT_LIST_CHANGE carries the count, in getData().
		if (e.getEventType() == BoardEvent.EVENT_LIST_CHANGE) {
			updateCountLabel(e.getData());
		}		
	}

	/**
	 * Actualiza el contador de registros mostrados
	 * @param count numero de registros
	 */
	public void updateCountLabel(int count) {
		// The label comes from this fragment's view in onCreateView; a call made before that
		// looks it up in the activity, where it may not exist yet.
		if ((etCount == null) && (getActivity() !=null)) etCount = (TextView)getActivity().findViewById(R.id.board_registry_et_count);
		if (etCount != null) {
			
			String[] texts = getResources().getStringArray(R.array.board_registry_count);
			// Picks the plural form: index 0 for zero, 1 for one, 2 for more; e.g. 5 uses texts[2]
			// formatted with 5.
			int pos = count > 1 ? 2 : count == 1 ? 1 : 0;
			etCount.setText(String.format(texts[pos], count));			
		}
	}

	/**
	 * Actualiza el contador cuando la activity notifica un evento de tipo 1 con datos.
	 */
	@Override
	public void onBoardActivityEvent(BoardActivityEvent e) {
		// Type 1 events carry the count; a null payload is ignored.
		if (e.getType() == 1) {
			if (e.getData() != null) {
				updateCountLabel(e.getData());
			}
		}		
	}
	
}
