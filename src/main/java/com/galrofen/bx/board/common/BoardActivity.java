package com.galrofen.bx.board.common;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tortelio.royallib.Board;
import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.events.BoardEvent;
import com.tortelio.royallib.events.BoardListener;
import com.tortelio.royallib.settings.BoardCommonSettings;
import com.tortelio.royallib.utils.BoardConstants;
import com.galrofen.bx.board.common.apapter.DrawerListAdapter;
import com.galrofen.bx.board.common.apapter.RegistryListAdapter;
import com.galrofen.bx.board.common.fragments.BoardPadSectionFragment;
import com.galrofen.bx.board.common.fragments.BoardRegistrySectionFragment;
import com.galrofen.bx.board.common.utils.BoardLogUtil;
import com.galrofen.bx.board.common.utils.BoardNotificationDialog;
import com.galrofen.bx.board.common.utils.Log;
import com.galrofen.bx.board.common.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pantalla de gestión de las mesas y de los números registrados en ellas
 */
@SuppressLint("NewApi")
public class BoardActivity extends FragmentActivity implements ActionBar.TabListener ,
							BoardListener, BoardPadSectionFragment.OnPadButtonListener, BoardRegistrySectionFragment.OnRegistryDeleted,
							SharedPreferences.OnSharedPreferenceChangeListener, BoardLogUtil
{
	
	private static final String STATE_BOARD_ID = "BoardId";
	
	/**
	 * Listado de Numeros registrador para la Mesa de interes {@link Board}
	 */
	private List<BoardNumber> boardNumberList= new ArrayList<BoardNumber>();
	
	/**
	 * Mesa seleccionada actualmente
	 */
	private Board board;
	
	private MenuItem mNotificationMenuItem;
	
	private List<BoardActivityListener> listeners		= new ArrayList<BoardActivityListener>();
	
	private SharedPreferences mSharedPreferences;
	
	/****************************************************************
	* Elementos del Drawer
	*****************************************************************/
	
	/** Title' string array for Action Bar */
	private CharSequence[] mActionBardTitles;
	
	/** Contenedor principal de la aplicación. En el tendremos los diferentes fragmetos de cada una de las pestañas */
	private ViewPager mFragmentContainer;
	
	/** Contenedor de Fragmentos delas pestañas */
	private BoardFragmentAdapter mFragmentAdapter;
	
	/** Widget layout del Drawer*/ 
	private DrawerLayout mDrawerLayout;
	
	/** Lista de mesas del Drawer*/
	private ListView mDrawerList;
	
	/** ActionBar del Drawer*/
	private ActionBarDrawerToggle mDrawerToggle;
	
	/** Adaptador con la lista dee jugadas*/
	public RegistryListAdapter mRegistryListAdapter;
	
	/**
	 * Constructor
	 */
	public BoardActivity()
	{
	}	
	
	/**
	 * Construcción de la actividad principal de la aplicación
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Order below matters: preferences and boards are loaded before the current board is
		// chosen, and setContentView runs before any findViewById, including the one inside
		// createActionBarDrawerToggle.
		super.onCreate(savedInstanceState);
		Log.d("BoardActivity", "onCreate starts");
		
		//Recuperamos las preferencias de la pantalla
		this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		
		//Cargamos las mesas
		BoardContext.loadContext(this);
		
		// The saved value is a list index, not a board id (see onSaveInstanceState). A fresh start
		// always opens the board at index 0.
		if (savedInstanceState != null) 
		{
            this.board = BoardContext.getBoard(savedInstanceState.getInt(STATE_BOARD_ID));
        }else
        {
        	// BoardContext.loadContext always leaves at least one board in the list, so index 0
        	// exists on first launch unless a saved file held an empty list.
        	this.board = BoardContext.getBoard(0);
        }
		
		//Escuchamos eventos de board actual
		this.attachToBoardEvents();
		
		//Registramos el listener de preferencias
    	this.mSharedPreferences.registerOnSharedPreferenceChangeListener( this);
    	
		// Seteando el contenido de la actividad
		this.setContentView(R.layout.activity_board);
				
    	
		// Leemos los titulos de los estilo de jugada
		this.mActionBardTitles = this.getResources().getStringArray(R.array.board_action_title);
		
		//--- Preparando el Action Bar -------
		
		// Instanciamos el adaptador de la lista de jugadas
		this.mRegistryListAdapter= new RegistryListAdapter(this, R.id.fragment_board_registry_item_layout,this.boardNumberList);
		
		// mDrawerToggle: propiedad de la clase manejadora de los elementos del Drawer
    	// Al principio estará cerrado, así que la inicializamos como tal.	
    	this.mDrawerToggle= this.createActionBarDrawerToggle();
    	
    	// Seteamos el listener (Keyword anonymous class)
		this.mDrawerLayout.setDrawerListener(this.mDrawerToggle);
		
		
		
		//Cargamos la lista del Drawer
		this.mDrawerList= (ListView)this.findViewById(R.id.left_drawer);
		
		//Escuchamos la lista del Drawer
		this.mDrawerList.setOnItemClickListener( new AdapterView.OnItemClickListener() 
		{
			// Position is the drawer row index, which matches the BoardContext list index passed
			// on to onChangeBoardClicked.
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				// En la version Lite solo se puede usar la primera mesa
				if(isLITE() && position !=0)
				{
					// isLITE always returns false here, so this branch is never taken and every
					// board can be chosen.
					showUpgradePro();
				}
				else
				{				
					onChangeBoardClicked(position);
				}
			}
				
			}
		);
		
		//Cargamos y asignamos el adaptador del drawer
		this.mDrawerList.setAdapter(new DrawerListAdapter(this,R.id.drawer_layout,BoardContext.getBoardList()));
		
    	
    	
		// Instanciamos el adaptador de fragmentos de las pestañas
    	this.mFragmentAdapter = new BoardFragmentAdapter(this.getSupportFragmentManager());

		// Seteamos, declaramos y escuchamos el ViewPager que es el contenedor principal
    	// de los fragmentos
    	this.mFragmentContainer = (ViewPager) this.findViewById(R.id.pager);
		// The pager's page order (PAD = 0, REGISTRY = 1) must match the tab order added below,
		// because page and tab selection are synced only by index in both directions.
		this.mFragmentContainer.setAdapter(this.mFragmentAdapter);
		
		// Seteando la Action Bar 
		final ActionBar actionBar = this.getActionBar();
		
		
		// Seteando el listener del ViewPager
		this.mFragmentContainer.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {
				// Cuando abrimos o se abre una página del ViewPager, el foco
				// se posa en dicha página
				actionBar.setSelectedNavigationItem(position);
			}
		});

		///---- Continuamos con el Action Bar --
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
			// setHomeButtonEnabled only exists from API 14 on, so it is guarded here.
			// setDisplayHomeAsUpEnabled above is available on all supported levels.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				actionBar.setHomeButtonEnabled(true);
			}
			
		
    	actionBar.setTitle(this.generateActionTitle());
		
		//Creamos los TABS y los escuchamos (están en la clase) 
    	
		for (int i = 0; i < mFragmentAdapter.getCount(); i++)
		{
			// Tabs are built from getCount, so only the pages the adapter reports get a tab; STATS
			// has none while getCount returns 2.
			actionBar.addTab(actionBar.newTab().setText(this.mFragmentAdapter.getPageTitle(i)).setTabListener(this));
		}

		//Actualizando la configuracion propia de la junta de numeros
		this.updateBoardCommonSettings();

		Log.d("BoardActivity", "onCreate ends");
	}

	/**
	 * Opens the store listing for the full app. Cancel only dismisses the dialog.
	 */
	protected void showUpgradePro() {
		
		new AlertDialog.Builder(this)
    	.setTitle(R.string.royal_pro_dialog_title)
    	.setMessage(R.string.royal_pro_dialog_message)
        .setPositiveButton(R.string.royal_pro_dialog_OK,
                new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            	Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setData(Uri.parse("market://details?id=com.tortelio.royalapp"));
            	BoardActivity.this.startActivity(intent);
            	
            }})
        .setNegativeButton(R.string.common_cancel, null).show();
        

		
	}

	/**
	 * Undoes the registrations from onResume, so a paused activity gets no preference or board
	 * callbacks. Writes all boards too, here rather than in onSaveInstanceState, because leaving
	 * with Back finishes the activity without saving its state and the next onCreate reloads them
	 * from the file. A write failure is only logged, so the lifecycle continues.
	 */
	@Override
	protected void onPause()
	{
		Log.d("BoardActivity", "onPause");
		this.mSharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		this.disconnectBoardEvents();
		try {
			BoardContext.saveContext(this);
		} catch(IOException e)
		{
			Log.e("BoardContext","Error guardando fichero de datos del contexto en onPause");
		}
		super.onPause();
	}

	/**
	 * En esta sección le decimos que se conecta ala {@link Board} para recibir los
	 * eventos de éste
	 */
	@Override
	protected void onResume()
	{
		// Re-reads the thresholds and refreshes the list, because preference and board changes made
		// while paused were not delivered here. Each resume registers again, pairing with the
		// unregister in onPause.
		Log.d("BoardActivity", "onResume - STARTS");
		this.mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
		this.attachToBoardEvents();
		
		//Volvemos a leer los avisos y a cargar la lista desde que estamos conectados
		this.updateBoardCommonSettings();
		
		this.invalidateOptionsMenu();
		
		super.onResume();
		Log.d("BoardActivity", "onResume - ENDS");
	}

	/**
	 * Sección donde se crea el menu de la ActionBar
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		Log.d("BoardActivity", "onCreateOptionsMenu - STARTS");
		// Inflate the menu; this adds items to the action bar if it is present
		this.getMenuInflater().inflate(R.menu.board, menu);
		this.mNotificationMenuItem = menu.findItem(R.id.action_notification);
		
		// The notification icon is shown only when the current board has notifications and the
		// drawer is closed. invalidateOptionsMenu on drawer open and close re-runs this check.
		this.setNotificationMenuItemVisibility(this.board.hasNotifications() && !this.mDrawerLayout.isDrawerOpen(this.mDrawerList));
		
		if(this.isLITE()){
			final MenuItem proItem = menu.findItem(R.id.action_pro);
			if(proItem!=null)
				proItem.setVisible(true);
		}
		
		Log.d("BoardActivity", "onCreateOptionsMenu - ENDS");
		return true;
	}

	/**
    * Graba el indice de la mesa seleccionada; los datos de todas las mesas ya se grabaron en onPause
    */
    @Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
    	// The stored index is id minus one, since boards are created with ids starting at 1. For
    	// example, board id 3 is saved as index 2, which is what BoardContext.getBoard expects on
    	// restore.
    	Log.d("BoardActivity", "onSaveInstanceState - STARTS");
        // Save our own state now
        savedInstanceState.putInt(STATE_BOARD_ID, this.getBoard().getId() - 1);
        
        // Capturamos la llamada por super
        super.onSaveInstanceState(savedInstanceState);
        
        Log.d("BoardActivity", "onSaveInstanceState - ENDS");
    }
	
	/**
	 * Controlador de eventos de la barra de acción 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The drawer toggle gets the item first, so the home icon opens or closes the drawer and
		// never reaches the branches below.
		Log.d("BoardActivity", "onOptionsItemSelected - STARTS");
		
		//El padre controla icono y evento de abrir-cerrar
		if(this.mDrawerToggle.onOptionsItemSelected(item)){
			Log.d("BoardActivity", "onOptionsItemSelected - ENDS (es Drawer)");
			return true;
		}
		
		//Nos importa el Id del item del menu cuando es visible
		final int id = item.getItemId();
		if (id == R.id.action_notification)
		{
			new BoardNotificationDialog().show(this.getSupportFragmentManager(), "BoardDialog");
		}
		else
			if(id == R.id.action_settings)
			{
				this.startActivity(new Intent(this,BoardPreferenceActivity.class));
			}else
				if(id == R.id.action_reset)
				{
					// Clears every board, not only the current one, and shows one toast per board
					// cleared. The current board's list is refreshed afterwards.
					new AlertDialog.Builder(this)
			    	.setTitle(R.string.action_clearl_all)
			    	.setMessage(R.string.action_clearl_al_desc)
			        .setPositiveButton(R.string.common_ok,
			                new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int whichButton) {
			              //Vaciamos la lista de numeros de todas las mesas
			            	for(Board b : BoardContext.getBoardList()){
			            	b.removeAll();
         				
          				ToastUtil.show(BoardActivity.this.getBaseContext(), BoardActivity.this.getResources().getString(R.string.royal_toast_reg_clean), false);
			            	}
			            BoardActivity.this.invalidateBoardNumberList();
			            }})
			        .setNegativeButton(R.string.common_cancel, null).show();
				}
				else if(id == R.id.action_pro)
				{
					this.showUpgradePro();
				}

		Log.d("BoardActivity", "onOptionsItemSelected - ENDS");
		 
		// Menu ids not handled above still fall through to the default handling.
		return super.onOptionsItemSelected(item);
		
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		Log.d("BoardActivity", "onPostCreate - STARTS");
		// syncState must run after the restored state is applied, so the drawer indicator matches
		// whether the drawer is open.
		super.onPostCreate(savedInstanceState);
		this.mDrawerToggle.syncState();
		Log.d("BoardActivity", "onPostCreate - ENDS");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		this.mDrawerToggle.onConfigurationChanged(newConfig);
		Log.d("BoardActivity", "onConfigurationChanged");
	}
	
	
	/**
	 * Read on demand each time (the pad reads it when it resumes), which is why changes to this key
	 * do not trigger a refresh in onSharedPreferenceChanged.
	 */
	public boolean isAmericanMode(){
		
		return (this.mSharedPreferences!=null)? this.mSharedPreferences.getBoolean("pref_key_american_mode", false) : false;
		
	}
	
	/**
	 * Pushes the two alert thresholds into the library's shared settings, defaulting to 5 and 7.
	 * The stored strings must parse as integers, or Integer.valueOf throws NumberFormatException.
	 */
	private void updateBoardCommonSettings()
	{
		Log.d("BoardActivity", "Updating boardCommonSettings starts");
		BoardCommonSettings.setParam(BoardCommonSettings.WAIT_1_1, Integer.valueOf(this.mSharedPreferences.getString("pref_key_alert_1", "5")));
		BoardCommonSettings.setParam(BoardCommonSettings.WAIT_2_1, Integer.valueOf(this.mSharedPreferences.getString("pref_key_alert_2", "7")));
		
		this.invalidateBoardNumberList();
		
		Log.d("BoardActivity", "Updating boardCommonSettings ends");
		
	}
	
	/**
	 * Recargamos con los datos actuales la lista de numeros a mostrar 
	 */
	private void invalidateBoardNumberList()
	{
		// Copies the board's list rather than sharing it, because the adapter holds a reference to
		// boardNumberList.
		Log.d("BoardActivity", "invalidateBoardNumberList - STARTS");
		this.boardNumberList.clear();
		this.boardNumberList.addAll(this.board.getList());
		this.mRegistryListAdapter.notifyDataSetChanged();
		
		//Notificaremos que hay cambios
		
		this.notifyListeners(new BoardActivityEvent(1,this.board.getList().size()));
		
		Log.d("BoardActivity", "invalidateBoardNumberList - ENDS");
	}

	/**
	 * Este método es un evento de la selección de mesa realizada en el Drawer Navigation
	 * Colocamos al usuario en la pestaña que corresponda a la mesa que haya solicitado
	 * @param pind Indice
	 */
	private void onChangeBoardClicked(int pind)
	{
		// The old board must be detached before the field is replaced; otherwise it would keep
		// sending events to this activity.
		Log.d("BoardActivity", "Cambiando mesa STARTS -> "+ pind);
		this.disconnectBoardEvents();
		
		// Colocamos la mesa que se solicitó
		this.board = BoardContext.getBoard(pind);
		
		//Volvemos a conectar con la nueva mesa
		this.attachToBoardEvents();
		
		//Mostramos en el titulo el nuevo nombre de la mesa
		this.getActionBar().setTitle(this.generateActionTitle());
		this.mDrawerLayout.closeDrawer(this.mDrawerList);
		
		//En la posicion 1 se encontrara una pestaña visible
		final int newPos= (this.board.getList().size()==0)?0:1; 
		
		
		this.mFragmentContainer.setCurrentItem(newPos,true);
		
		// The toast shows the position plus one, matching the 1-based board ids assigned at
		// creation.
		ToastUtil.show(this.getBaseContext(), this.getResources().getString(R.string.royal_toast_change_board, (pind+1)), false);
		
		
		this.invalidateBoardNumberList();
		
		Log.w("BoardActivity", "Estado del drawer: "+ this.mDrawerLayout.isDrawerOpen(this.mDrawerList) );
		
		this.invalidateOptionsMenu();
		
		Log.d("BoardActivity", "Cambiando mesa END");
		
	}
	
	
	//----------------- METODOS DE ACTION BAR -------------------
	
	/**
	 * Aqui ponemos el código cuando se selecciona una pestaña
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction)
	{
		
		// Cuando se selecciona una pestaña, el ViewPager envia al usuario a la página de
		// dicha pestaña (Indice). La pestaña se setea cuando el usuario presiona un botón
		// de la vista PAGER
		this.mFragmentContainer.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction)
	{
		// nothing
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction)
	{
		// Nothing
	}

	
	
	
	public final void addBoardNumber(int pnumber)
	{
		this.board.add(BoardNumber.getBoadNumber(pnumber));
	}
	
	/**
	 * Se establece el estado de las notificaciones
	 * @param pmostrar true se muestran las alertas
	 */
	private void setNotificationMenuItemVisibility(boolean pmostrar)
	{
		Log.d("BoardActivity", "Estableciendo visibilidad de notificaciones : " + pmostrar);
		
		//Se comprueba si el item del menu de notificaciones está definido 
		if(this.mNotificationMenuItem != null)
		{
			//Se establece su visibilidad
			this.mNotificationMenuItem.setVisible(pmostrar);
		}else
		{
			Log.w("BoardActivity", "Cuidado, menuItem de notificaciones es nulo.");
		}
	}



	/**
	 * Uses the visibility of the menu item as the record of whether notifications were already
	 * active. If the menu has not been created yet, this reports false.
	 */
	private boolean hadPreviusNotifications()
	{
		boolean result= false;
		if(this.mNotificationMenuItem != null)
		{
			result=(this.mNotificationMenuItem.isVisible());
		}
		return result;
	}
	
	@Override
	public void onBoardEvent(BoardEvent pevent)
	{
		StringBuilder traza;
		
		traza = new StringBuilder("Evento : ").append(pevent.getEventType()).append(" -> ");
		
		switch(pevent.getEventType())
		{
		// Notifications raised, notifications cleared, and list changed. Other codes only get
		// logged.
		case BoardEvent.EVENT_HAS_NOTIF:
			traza.append("Tenemos notificaciones");
			
			//Mostramos el menuItem de numeros criticos si no estaban activos
			//por eventos anteriores
			if(!this.hadPreviusNotifications())
			{
				// Vibrates only when notifications go from hidden to shown, not on every repeated
				// event.
				this.vibrate();
			}
			
			this.setNotificationMenuItemVisibility(true);
			break;
			
		case BoardEvent.EVENT_CLEAR_NOTIF:
			traza.append("Se limpian las notificaciones");
			
			//Establecermos la visibilidad del menuItem
			this.setNotificationMenuItemVisibility(false);
			
			break;
		case BoardEvent.EVENT_LIST_CHANGE:
			traza.append("Cambio en la lista");
			
			//Cambió el contenido de la lista de la mesa actual
			this.invalidateBoardNumberList();
			
			//Tambien cambiaran las fichas del drawer listener
			((ArrayAdapter)this.mDrawerList.getAdapter()).notifyDataSetChanged();
			
			
			this.getActionBar().setTitle(this.generateActionTitle());
			
			break;
		default:
			break;
		}
		
		Log.d("BoardActivity", traza.toString());
	}

	/********************************************************************
	 * Eventos de Interface OnPadButtonListener
	 ********************************************************************/

	/*
	 * Cuando se hace click sobre un número del PAD, éste debe registrarse en mesa 
	 * de juego @see{@link BoardPadSectionFragment.OnPadButtonListener}
	 */
	@Override
	public void onPadButtonClicked(int pvalue)
	{
		//on click agregamos el numero a la mesa
		this.board.add(BoardNumber.getBoadNumber(pvalue));
		// The double-zero value is shown as "00"; every other value is shown as its plain number.
		final String number = (pvalue!=BoardConstants.DOBLE_ZERO_VALUE.intValue())? String.valueOf(pvalue) : "00";
		ToastUtil.show(this.getBaseContext(), this.getResources().getString(R.string.royal_toast_added,number ), false);
	}

	/** Llamar esta función devuelve la mesa asociada a la actividad */
	public Board getBoard(){
		return this.board;
	}
	/********************************************************************
	 * Eventos de Interface OnRegistryDeleted
	 ********************************************************************/
	@Override
	public void onFragmentRegistryDeleted(int pevent)
	{
		//Se elimina el último número o todos, según lo pedido
		switch(pevent)
		{
			// REMOVED_LAST removes the last number and REMOVED_ALL all of them; any other code is
			// ignored. The list refresh comes later through the board's change event, not from
			// here.
			case BoardRegistrySectionFragment.OnRegistryDeleted.REMOVED_LAST:
				try
				{
					this.board.removeLast();
					ToastUtil.show(this.getBaseContext(), this.getResources().getString(R.string.royal_toast_removed), false);

				} catch(IllegalAccessException e){
					Log.i("BoardActivity", "No hay numeros que eliminar");
					ToastUtil.show(this.getBaseContext(), this.getResources().getString(R.string.royal_toast_removed_fail), false);
				}
				break;
			case BoardRegistrySectionFragment.OnRegistryDeleted.REMOVED_ALL:
				this.board.removeAll();
				ToastUtil.show(this.getBaseContext(), this.getResources().getString(R.string.royal_toast_removed_all), false);
				break;
		}
	}
	
	
	/**********************************************************
	* CLASE ADAPTADOR INTERNA
	**********************************************************/
	public class BoardFragmentAdapter extends FragmentPagerAdapter
	{
		/**
		 * Page indexes; these must match the tab order built in onCreate.
		 */
		public static final int PAD=0;
		public static final int REGISTRY=1;
		public static final int STATS=2;
		public BoardFragmentAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			Fragment fragment=null;
			switch(position)
			{
			case PAD:
				fragment= new BoardPadSectionFragment();
				break;
				
			case REGISTRY:
				fragment= new BoardRegistrySectionFragment();
				break;
			// No fragment exists for STATS. It is unreachable only while getCount stays at 2.
			case STATS:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount()
		{
			// Raising this count exposes STATS, whose getItem would return null.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			//Retornamos los titulos
			final Locale l = Locale.getDefault();
			String result=null;
			switch(position)
			{
			case PAD:
				result= BoardActivity.this.getString(R.string.board_section_pad_title).toUpperCase(l);
				break;
			case REGISTRY:
				result= BoardActivity.this.getString(R.string.board_section_registry_title).toUpperCase(l);
				break;
			case STATS:
				result= BoardActivity.this.getString(R.string.board_section_stats_title).toUpperCase(l);
				break;
			}
			return result;
		}
	}
	
	/**
	 * Devolvemos un titulo formateado para la Action Bar
	 * Para esto es necesario saber si la mesa tiene registros o no
	 * @return titulo de la mesa actual
	 */
	private String generateActionTitle()
	{
		// Title index 0 takes only the id; index 1 takes the id and the count. For example, board
		// id 3 with 4 numbers uses format 1 with (3, 4).
		final int c= this.board.getList().size();
		final String s;
		if (c==0){
			//Formato para mesa vacía
			s= String.format(this.mActionBardTitles[0].toString(), this.board.getId());
		}else{
			//Formato si la mesa tiene registros
			s= String.format(this.mActionBardTitles[1].toString(), board.getId(),c);
		}
		// isLITE is always false, so the suffix is never added.
		return (isLITE())? s+" - Lite" : s;
	}
	
	/*************************************************************************
	 * Eventos de Interface OnSharedPreferenceListener
	 *************************************************************************/
	/**
	 * Escuchamos los cambios en las preferencias para acactualizar lo privado de la apliación 
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		//ponemos las nuevas preferencias 
		if(!key.equals("pref_key_american_mode"))
		{
			// Every key other than american mode reloads both thresholds and the list.
			this.updateBoardCommonSettings();
		}
	}

	/**
	 * Preparando el ActionBarDrawerToggle para el control de las teclas del Drawer
	 */
	private ActionBarDrawerToggle createActionBarDrawerToggle()
	{
    	// This method also assigns mDrawerLayout as a side effect; onCreate relies on that.
    	String mDrawerTitle= this.getResources().getString(R.string.app_drawer_title);
    	//Obtenemos el Layout y seteamos la accion del DrawerLayout del eje
    	this.mDrawerLayout= (DrawerLayout)this.findViewById(R.id.drawer_layout);
    	
    	return new ActionBarDrawerToggle(this,mDrawerLayout,R.drawable.ic_drawer,
	    	R.string.app_drawer_open,
	    	R.string.app_drawer_close )
	    	{
	    		@Override
	    		public void onDrawerClosed(View view)
	    		{
	    			Log.d("BoardActivity", "onDrawerClosed - START");
	    			super.onDrawerClosed(view);
	    			
	    			//Ponemos el titulo de la ventana (mesa seleccionada)
	    			BoardActivity.this.getActionBar().setTitle(BoardActivity.this.generateActionTitle());
	    			BoardActivity.this.invalidateOptionsMenu();
	    			Log.d("BoardActivity", "onDrawerClosed - END");
	    		}
	    		
	    		@Override
	    		public void onDrawerOpened(View drawerView)
	    		{
	    			Log.d("BoardActivity", "onDrawerOpened - START");
	    			super.onDrawerOpened(drawerView);
	    			
	    			//Ponemos el titulo del drawer
	    			BoardActivity.this.getActionBar().setTitle(mDrawerTitle);
	    			BoardActivity.this.invalidateOptionsMenu();
	    			Log.d("BoardActivity", "onDrawerOpened - END");
	    		}
	    		
	    	};
	    	
	}
	
	

	/**
	 * Conectarse a los eventos de {@link Board}
	 */
	public void attachToBoardEvents()
	{
		// Callers must pair this with disconnectBoardEvents on the same board instance before the
		// board field changes.
		this.board.addListener(this);
		Log.i("BoardActivity", "Activity ADDED as listener of board " + this.board.getId());
	}

	/** Desconectarse de los eventos de {@link Board} */
	public void disconnectBoardEvents()
	{
		this.board.removeListener(this);
		Log.i("BoardActivity", "Activity REMOVED as listener of board " + this.board.getId());
	}

	public void addListener(BoardActivityListener pboardActivityListener)
	{
		this.listeners.add(pboardActivityListener);
	}
	
	public void removeListener(BoardActivityListener pboardActivityListener)
	{
		this.listeners.remove(pboardActivityListener);
	}
	
	/** Enviar una notificación a los listeners de {@link BoardActivity} */
	private void notifyListeners(BoardActivityEvent pevent){
		
		Log.d("BoardActivity", "Notificando listeners de Activity: " + pevent.getType() + " , " + pevent.getData());

		// Listeners are notified in the order they were added.
		for (BoardActivityListener listener : this.listeners)
		{
			listener.onBoardActivityEvent(pevent);
		}
	}
	
	/**
	 * Vibramos la notificación
	 */
	private void vibrate()
	{
	   ((Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE)).vibrate(200L);
	}

	public boolean isLITE() {
		
		// Always false, which disables every Lite-only restriction in this class.
		return false;
		
	}
}
