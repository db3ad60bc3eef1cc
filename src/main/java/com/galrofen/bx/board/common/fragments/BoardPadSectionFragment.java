package com.galrofen.bx.board.common.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.utils.BoardAttrUtilities;
import com.tortelio.royallib.utils.BoardConstants;
import com.galrofen.bx.board.common.BoardActivity;
import com.galrofen.bx.board.common.R;
import com.galrofen.bx.board.common.utils.BoardLogUtil;

/**
 * Clase que representa al tablero de la ruleta con un boton por cada numero;
 * al pulsar un boton se notifica el numero seleccionado.
 * 
 */
public class BoardPadSectionFragment extends Fragment implements BoardLogUtil{

	
	private OnPadButtonListener padListener;
	
	/**
	 * Interface que debe cumplir la activity que desee obtener los eventos de clik sobre un boton del tablero
	 *
	 */
	public interface OnPadButtonListener {
	    public void onPadButtonClicked(int num);
	}
	
	/**
	 * Crea el listener que notifica el numero pulsado en el pad.
	 * @return listener para los botones del pad
	 */
	private View.OnClickListener createBtnPadListener(){
		
		View.OnClickListener padButtonListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Double zero gets a constant because its label cannot be parsed as a number;
				// every other button's text must be an integer.
				int num = v.getId() != R.id.board_pad_btn_zero_double ? Integer.valueOf(((Button)v).getText().toString()) : BoardConstants.DOBLE_ZERO_VALUE;
				// padListener stays null when the activity lacks the interface, so a click then
				// throws NullPointerException.
				padListener.onPadButtonClicked(num);
			}
		};
		
		return padButtonListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.d("BoardPadFragment", "OnCreateView starts");
		
	    View rootView = inflater.inflate(R.layout.fragment_board_pad, container, false);
	    
	    LinearLayout view = (LinearLayout)rootView.findViewById(R.id.board_pad_linear_layout);
	    // Must run after the activity is attached, because createPad casts getActivity() to
	    // BoardActivity.
	    createPad(view);
	    
	    Button zero = (Button)rootView.findViewById(R.id.board_pad_btn_zero);
	    zero.setOnClickListener(createBtnPadListener());
	    
	    Button dobleZero = (Button)rootView.findViewById(R.id.board_pad_btn_zero_double);
	    dobleZero.setOnClickListener(createBtnPadListener());
	   	    
		Log.d("BoardPadFragment", "OnCreateView ends");
	    
	    return rootView;
	}
	
	/**
	 * Notificacion de que la pantalla vuelve a estar activa (tambien tras crear la vista), por lo
	 * tanto ya tenemos la activity asociada. Mostramos el 00 solo en modo americano, que ha podido
	 * cambiar en los ajustes
	 */
	@Override
	public void onResume(){
		
		Log.d("BoardPadFragment", "onResume starts");
		
		super.onResume();
		BoardActivity act = (BoardActivity)getActivity();
		// Hides 00 unless the table is in American mode; getView() is already non-null here.
		showDoubleZero(act.isAmericanMode());
		
		Log.d("BoardPadFragment", "onResume ends");
	}
	
	/**
	 * Creamos todo el listado de botones correspondientes a los numeros que estan en el pad de la ruleta.
	 * @param view
	 */
	public void createPad(LinearLayout view){
		
		BoardActivity activity = (BoardActivity)getActivity();
		/**
		 * Creamos 12 filas de 3 botones cada una (numeros 1 a 36);
		 * cada 4 filas se añade un margen superior.
		 */
		
		for (int j=1;j<=12;j++) {
			
			// j is the row number; row j holds numbers 3j-2 to 3j, e.g. row 4 holds 10, 11, 12.
			LinearLayout lin = new LinearLayout(getActivity());
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		    	     LinearLayout.LayoutParams.MATCH_PARENT,
		    	     LinearLayout.LayoutParams.WRAP_CONTENT
		    	);
		    	// Rows 1, 5 and 9 get the top margin, which splits the pad into three blocks of
		    	// twelve numbers.
		    	params.topMargin = j == 1 || (j - 1)%4 == 0 ? getResources().getDimensionPixelSize(R.dimen.board_pad_row_margin_top) : 0;
			
			lin.setLayoutParams(params);
			
			for (int i=j*3-2;i<=j*3;i++) {
			
				Button boton = new Button(activity);
				boton.setText(String.valueOf(i));	
	
				BoardNumber bNum = BoardNumber.getBoadNumber(i);
				int color = BoardAttrUtilities.calcColor(bNum);
				
				int idDra = color == BoardAttr.COLOR_BLACK ? R.drawable.pad_btn_black : R.drawable.pad_btn_red;
				
				Drawable drawable = getResources().getDrawable(idDra);
				boton.setBackgroundDrawable(drawable);
				// Weight 1 gives the three buttons of a row equal widths.
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				int margin = getResources().getDimensionPixelSize(R.dimen.board_pad_btn_margin);
				lparams.setMargins(margin, margin, margin, margin);
				boton.setTextColor(getResources().getColor(R.color.common_white));
				  
				boton.setLayoutParams(lparams);
				boton.setOnClickListener(createBtnPadListener());
			   
				lin.addView(boton);
			}
		   
			view.addView(lin);
		}
 		  
	}

	/**
     * Mostrara el 00 o no dependiendo de si la mesa es americana o no.
     * @param visible
     */
    private void showDoubleZero(boolean visible) {
        //Si la vista esta lista podemos ocultar el 00                 	
    	int visibility = visible ? View.VISIBLE : View.GONE;
     	Button btnDoubleZero = (Button)getView().findViewById(R.id.board_pad_btn_zero_double);
     	if (btnDoubleZero != null) btnDoubleZero.setVisibility(visibility);
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		 try {
			 // A failed cast is only logged, which leaves padListener null.
			 padListener = (OnPadButtonListener)activity;
		    } catch (ClassCastException e) {
		        Log.e("BoardPadFragment", "La activity no tiene la interface OnPadButtonListener");
		    }
		
		 Log.d("BoardPadFragment", "OnAttach");
	}	
	

	@Override
	public void onDetach() {
	    
		super.onDetach();
		Log.d("BoardPadFragment", "OnDetach");
	  }
	
}
