/*
 * Computes the color, parity, size, dozen and column codes of a board number from its int value;
 * BoardNumber.getAttribute calls these only for nonzero numbers.
 */
package com.tortelio.royallib.utils;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNumber;

public class BoardAttrUtilities {

	public static int calcColor(BoardNumber bnum) {
		int result = BoardAttr.COLOR_RED;
		int number = bnum.getNumValue();
		if (number % 2 == 0) {
			// Evens up to 10 or from 20 to 28 are black and other evens are red; odds from 11 to
			// 17 or from 29 up are black, so 12 is red and 29 is black.
			if (number <= 10 || (number >= 20 && number <= 28))
				result = BoardAttr.COLOR_BLACK;
		} else if (number >= 29 || (number >= 11 && number <= 17))
			result = BoardAttr.COLOR_BLACK;
		return result;
	}

	public static int calcParity(BoardNumber bnum) {
		return bnum.getNumValue().intValue() % 2 == 0 ? BoardAttr.PARITY_EVEN
				: BoardAttr.PARITY_ODD;

	}

	public static int calcSize(BoardNumber bnum) {
		return bnum.getNumValue().intValue() > 18 ? BoardAttr.SIZE_HIGH
				: BoardAttr.SIZE_LOW;
	}

	public static int calcDozen(BoardNumber bnum) {
		int number = bnum.getNumValue();
		int result = BoardAttr.DOZEN_SECOND;

		if (number <= 12)
			result = BoardAttr.DOZEN_FIRST;
		else if (number > 24)
			result = BoardAttr.DOZEN_THIRD;
		return result;
	}

	public static int calcColumn(BoardNumber bnum) {
		int number = bnum.getNumValue();
		int result = BoardAttr.COLUMN_THIRD;
		// Remainder 1 gives the first column, 2 the second and 0 the third, so 34 is first and 36
		// is third.
		int res = number % 3;
		if (res > 0) {
			if (res == 1)
				result = BoardAttr.COLUMN_FIRST;
			else
				result = BoardAttr.COLUMN_SECOND;
		}
		return result;
	}
}
