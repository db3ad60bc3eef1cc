package com.galrofen.bx.board.common;

/**
 * Evento que la {@link BoardActivity} envia a sus {@link BoardActivityListener};
 * el tipo 1 lleva en data el numero de registros de la mesa actual.
 */
public class BoardActivityEvent {

	private int type;
	/**
	 * Boxed, so it may be null; callers must check before unboxing.
	 */
	private Integer data;

	public BoardActivityEvent(int type, Integer data){
		this.type=type;
		this.data=data;
	}

	public int getType(){
		return type;
	}

	public Integer getData(){
		return data;
	}

}
