/*
 * Keeps one lazily created map from int parameter codes to int values, seeded with WAIT_1_1 as 5
 * and WAIT_2_1 as 7; static setParam and getParam reach it through getInstance.
 */
package com.tortelio.royallib.settings;

import java.util.HashMap;
import java.util.Map;

//singleton
public class BoardCommonSettings {
	//parametros
	public static final int WAIT_1_1 = 1;
	public static final int WAIT_2_1 = 2;
	private static final int [][] defaultParams={{WAIT_1_1,5},{WAIT_2_1,7}};
	
	private static BoardCommonSettings INSTANCE;
	
	private Map<Integer,Integer> settings= new HashMap<Integer,Integer>();
	
	
	private BoardCommonSettings(){
		settings.clear();
		for (int i=0;i<defaultParams.length;i++)
			settings.put(defaultParams[i][0], defaultParams[i][1]);
	}
	
	public static void setParam(int param,int value){
		getInstance().settings.put(param, value);
	}

	public static int getParam(int param){
		// A code that was never set and is not a default gives null, and unboxing it throws
		// NullPointerException.
		return getInstance().settings.get(param);
	}
	private static BoardCommonSettings getInstance() {
		if (INSTANCE==null) 
			INSTANCE= new BoardCommonSettings();
		return INSTANCE;
	}
	
	
	

}
