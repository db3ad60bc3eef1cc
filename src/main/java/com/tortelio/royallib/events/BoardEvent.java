/*
 * Carries a board, one of the EVENT_ type codes and an int payload whose meaning depends on the
 * event, for delivery to BoardListener.onBoardEvent.
 */
package com.tortelio.royallib.events;

import com.tortelio.royallib.Board;

public class BoardEvent {

	public static final int EVENT_HAS_NOTIF = 1;
	public static final int EVENT_CLEAR_NOTIF = 2;
	public static final int EVENT_LIST_CHANGE = 3;
	

	public BoardEvent (Board board,int event,int data){
		this.event=event;
		this.board = board;
		this.data=data;
	}
	
	private Board board;
	private int data;
	private int event;
	
	public Board getBoard() {
		return board;
	}
	
	public int getEventType(){
		return event;
	}
	
	public int getData(){
		return data;
	}
	

}
