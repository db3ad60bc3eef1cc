/*
 * Callback that implementers supply to receive BoardEvent objects.
 */
package com.tortelio.royallib.events;

public interface BoardListener {
	
	public void onBoardEvent(BoardEvent event);

}
