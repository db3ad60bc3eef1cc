package com.galrofen.bx.board.common;

/**
 * Interface listener para la recepción de eventos provenientes
 * de la {@link BoardActivity}
 */
public interface BoardActivityListener
{
	/**
	 * Evento por cambios en la lista
	 * @param pevent Evento corrido
	 */
	public void onBoardActivityEvent(BoardActivityEvent pevent);
}
