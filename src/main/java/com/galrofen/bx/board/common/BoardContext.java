/*
 * Keeps one process-wide list of boards, created on first static access, and stores it in a
 * private app file as a serialized list of BoardData. loadContext must run before getBoard or
 * getSize return anything useful. It clears the list, refills it from the file, and falls back to
 * ten empty boards when reading throws an IOException or adds no boards, then marks the context as
 * created. saveContext turns each board into BoardData and writes the file anew. getBoardList
 * hands out the live list, so later loads show up in callers' references.
 */
package com.galrofen.bx.board.common;

import android.content.ContextWrapper;

import com.tortelio.royallib.Board;
import com.tortelio.royallib.BoardImpl;
import com.tortelio.royallib.utils.BoardData;
import com.galrofen.bx.board.common.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BoardContext {
	
	
	private static final String FILE_NAME = "BOARD_DATA";
	private boolean created=false;
	private List<Board> boardList;
	private static BoardContext INSTANCE;
	
	private BoardContext(){
		this.boardList= new ArrayList<Board>();
		
	}
	
	
	public static Board getBoard(int IdIndex)
	{
		Board result=null;
		// Before loadContext this logs and returns null. An index outside the list makes
		// ArrayList.get throw IndexOutOfBoundsException rather than return null.
		if(getInstance().created && getInstance().boardList.get(IdIndex)!=null)
		{
			result = getInstance().boardList.get(IdIndex);
		}
		else
		{
			Log.e("BoardContext","Error gettingBoard es null. id -> "  + IdIndex);
		}
		return result;
	}
	

	public static int getSize() {
		// -1 means not loaded yet, which keeps it apart from a loaded but empty list.
		return (getInstance().created)? getInstance().boardList.size() :-1;
	}


	private static BoardContext getInstance() {
		if(INSTANCE==null){
			INSTANCE= new BoardContext();
		}
		return INSTANCE;
	}
	
	public static void loadContext(ContextWrapper pcontext) {
		getInstance().boardList.clear();
		
		boolean fileRead;
		try 
		{
			// The list was cleared just above, so the count is only what the file supplied; a file
			// holding 10 entries gives 10, and fileRead is true.
			fileRead = (BoardContext.loadContextFromData(pcontext) > 0);
		} catch (IOException e) 
		{
			//NO hubo archivo previo
			Log.i("BoardContext", "Aun no hay datos en memoria, se crearan por defecto");
			fileRead=false;
		}
		
		
		//Crear las mesas por defecto
		if(!fileRead){
			//Llenamos con 10 tableros vacios
			for(int i=0;i<10;i++){
				// Ids run 1 to 10 at indexes 0 to 9, which matches BoardActivity saving id - 1 as
				// the index to restore.
				getInstance().boardList.add(new BoardImpl(i+1));
			}
		}
		getInstance().created=true;
		
	}

	public static void saveContext(ContextWrapper pcontext) throws IOException{

		List<BoardData> data= new ArrayList<BoardData>();
		for(Board b: getInstance().getBoardList())
		{
			data.add(new BoardData(b));
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = null;
		FileOutputStream fos = null;
		try {
		  out = new ObjectOutputStream(bos);   
		  out.writeObject(data);
		  // The whole list is serialized in memory first, so the file is opened only after
		  // serialization has succeeded; MODE_PRIVATE replaces any earlier contents.
		  byte[] yourBytes = bos.toByteArray();
		  fos =pcontext.openFileOutput(FILE_NAME, pcontext.MODE_PRIVATE);
		  fos.flush();
		  fos.write(yourBytes);
		  fos.close();
		  out.close();

		  
		} finally {

		  // These closes cover the paths that threw before the closes in the try block; their
		  // exceptions are ignored so the first error propagates.
		  try {
		    if (fos != null) {
		      fos.close();
		    }
		  } catch (IOException ex) {
		    // ignore close exception
		  }
		  try {
		    if (out != null) {
		      out.close();
		    }
		  } catch (IOException ex) {
		    // ignore close exception
		  }
		  try {
		    bos.close();
		  } catch (IOException ex) {
		    // ignore close exception
		  }
		}

	}



	public static List<Board> getBoardList() {
		return getInstance().boardList;
	}

	private static int loadContextFromData(ContextWrapper pcontext) throws IOException {

		FileInputStream fis = pcontext.openFileInput(FILE_NAME);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			@SuppressWarnings("unchecked")
			List<BoardData> data = (ArrayList<BoardData>) ois.readObject();
			ois.close();
			fis.close();
			Log.i("BoardContext", "En el data hay "+ data.size() + " datos.");

			for(BoardData bd : data){
				getInstance().boardList.add(bd.generateBoard());
			}
		}catch(ClassNotFoundException e){
			Log.e("BoardContext",  "No se encuentra la clase para <BoardData> : " + e.getMessage());
		}finally{
			// Also closes the file when the header or the data could not be read; the object
			// stream holds nothing else.
			try {
				fis.close();
			} catch (IOException ex) {
				// ignore close exception
			}
		}
		// Counts everything in the list, including entries present before this call.
		return getInstance().boardList.size();
	}
	
}
