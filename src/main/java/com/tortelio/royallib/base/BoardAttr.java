/*
 * Names the six board attributes and the integer codes their values take, used by
 * BoardNumber.getAttribute and BoardAttrUtilities; ZERO is the code given for 0 and 00 on any
 * attribute other than NUMBER.
 */
package com.tortelio.royallib.base;

public enum BoardAttr {
	NUMBER, COLOR, PARITY, SIZE, DOZEN, COLUMN;
	
		
	public static final int COLUMN_FIRST = 1;
	public static final int COLUMN_SECOND=2;
	public static final int COLUMN_THIRD = 3;
	public static final int DOZEN_FIRST = 1;
	public static final int DOZEN_SECOND=2;
	public static final int DOZEN_THIRD = 3;
	public static final int PARITY_ODD = 1;
	public static final int PARITY_EVEN = 2;
	public static final int ZERO = 0;
	public static final int SIZE_LOW = 1;
	public static final int SIZE_HIGH = 2;
	public static final int COLOR_RED = 1;
	public static final int COLOR_BLACK = 2;
	public static final int ERROR = -1;
	
	public int getBetType(){
		if (this.equals(DOZEN)||this.equals(COLUMN))
			return 2;
		return 1;
	}
	
	public int[] getPossibleValues(){
		int [] value={1,2};
		final int [] value2={1,2,3};
		// Type 2 attributes, DOZEN and COLUMN, get the codes 1 to 3; all others get {1,2}.
		if (getBetType()!=1) value=value2;
		return value;
	}
	

}
