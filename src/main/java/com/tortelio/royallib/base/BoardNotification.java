/*
 * Holds one attribute and its integer value code together with a since count supplied by the
 * caller; no field has a setter.
 */
package com.tortelio.royallib.base;

public class BoardNotification {

	private BoardAttr attr;
	private int attrValue;
	private int since;

	public BoardNotification(BoardAttr attr, int value,int since){
		this.attr=attr;
		this.attrValue=value;
		this.since=since;
	}

	public int getSince() {
		return since;
	}



	public int getValue(){
		return this.attrValue;
	}

	public BoardAttr getAttr() {
		return attr;
	}

}
