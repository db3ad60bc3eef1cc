/*
 * Serializable snapshot of a board, holding its id and the int values of its numbers read from the
 * last list entry back to the first. generateBoard builds a new BoardImpl with that id and adds
 * the numbers back in stored order.
 */
package com.tortelio.royallib.utils;

import com.tortelio.royallib.Board;
import com.tortelio.royallib.BoardImpl;
import com.tortelio.royallib.base.BoardNumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoardData implements Serializable {
	
	private static final long serialVersionUID = -3585887353555559740L;

	List<Integer> list= new ArrayList<Integer>();
	
	public BoardData(Board board){
		this.id=board.getId();
		for (int i=board.getList().size()-1;i>=0;i--){
			list.add(board.getList().get(i).getNumValue());
		}
	}

	Integer id;
	
	public Board generateBoard(){
		Board result = new BoardImpl(this.id);
		for (int i:list)
			result.add(BoardNumber.getBoadNumber(i));
		return result;
		
	}
}
