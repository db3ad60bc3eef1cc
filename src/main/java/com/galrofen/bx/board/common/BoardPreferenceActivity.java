package com.galrofen.bx.board.common;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Pantalla de ajustes: modo americano y umbrales de las alertas
 */
public class BoardPreferenceActivity extends PreferenceActivity {

	/**
	 * PreferenceActivity.addPreferencesFromResource is deprecated; this only silences that
	 * warning.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addPreferencesFromResource(R.xml.preferences);
	}

}
