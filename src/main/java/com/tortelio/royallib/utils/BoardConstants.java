/*
 * Int code for 00, outside 0 to 36, so it matches no other number.
 */
package com.tortelio.royallib.utils;

public interface BoardConstants {

	public static final Integer DOBLE_ZERO_VALUE = Integer.valueOf(37);
}
