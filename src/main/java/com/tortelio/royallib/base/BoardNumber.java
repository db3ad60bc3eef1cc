/*
 * Lists the board numbers 0, 00 and 1 to 36 and converts them to and from plain ints, with 00
 * encoded as BoardConstants.DOBLE_ZERO_VALUE. It also reports each number's attribute code by
 * delegating to BoardAttrUtilities.
 */
package com.tortelio.royallib.base;

import com.tortelio.royallib.utils.BoardAttrUtilities;
import com.tortelio.royallib.utils.BoardConstants;

public enum BoardNumber  {
	N0,N00,N01,N02,N03,N04,N05,N06,N07,N08,N09,N10,N11,N12,N13,N14,N15,N16,N17,N18,
	N19,N20,N21,N22,N23,N24,N25,N26,N27,N28,N29,N30,N31,N32,N33,N34,N35,N36;
	
	
	public Integer getNumValue(){
		// Drops the leading N, so N05 parses to 5; 00 needs its own code because it would also
		// parse to 0.
		String name= this.name().substring(1);
		if ("00".equals(name)) return BoardConstants.DOBLE_ZERO_VALUE;
		return Integer.valueOf(name);
	}
	
	public static BoardNumber getBoadNumber(int numValue) throws IllegalArgumentException{
		BoardNumber result=null;
		if (numValue==BoardConstants.DOBLE_ZERO_VALUE.intValue()) result=N00;
		else {
			StringBuilder sb=new StringBuilder("N");
			String num=String.valueOf(numValue);
			// Single digits other than 0 get a leading zero, so 7 builds N07 and 0 builds N0; a
			// name with no match, such as N40, makes valueOf throw IllegalArgumentException.
			if (num.length()==1&&numValue!=0)
				sb.append("0");
			result = valueOf(sb.append(num).toString());
			if (result == null)
				throw new IllegalArgumentException("No se ha proporcionado un numero valido : "+numValue);
		}
		return result;
	}
	
	public boolean isZero(){
		return (this.equals(N0)|| this.equals(N00));
	}
	
	public int getAttribute(BoardAttr attr){
		int resultAttr=BoardAttr.ERROR;
		// 0 and 00 answer ZERO here, so the utilities only see nonzero numbers.
		if (isZero()&&!attr.equals(BoardAttr.NUMBER)) return BoardAttr.ZERO;
		switch (attr){
		case NUMBER:{
			resultAttr=getNumValue();
		}
		break;
		case COLOR:{
			resultAttr=BoardAttrUtilities.calcColor(this);
		}
		break;
		case PARITY:{
			resultAttr=BoardAttrUtilities.calcParity(this);
		}
		break;
		case SIZE:{
			resultAttr=BoardAttrUtilities.calcSize(this);
		}
		break;
		case DOZEN:{
			resultAttr=BoardAttrUtilities.calcDozen(this);
		}
		break;
		case COLUMN:{
			resultAttr=BoardAttrUtilities.calcColumn(this);
		}
		break;
		default:break;
		}
		 return resultAttr;
	}
	
}
