/*
 * Round-trips a table through Java serialization in a BoardData. generateBoard() must give back
 * the same id and the spins in newest-first order, 0 and 00 included.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.utils.BoardData;

import org.junit.Assert;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class BoardDataTest {

    @Test
    public void savedTableWithZerosIsReadBackInOrder() throws Exception {
        // Spins 0, 17 and 00 are added in that order, so the expected newest-first list is 00, 17,
        // 0.
        Board board = new BoardImpl(4);
        board.add(BoardNumber.N0);
        board.add(BoardNumber.N17);
        board.add(BoardNumber.N00);

        // Serialized as BoardContext keeps it in its file
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new BoardData(board));
        // Reads the bytes back into a new BoardData, the same way the stored form would be read.
        BoardData read = (BoardData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        Board back = read.generateBoard();
        Assert.assertEquals(Integer.valueOf(4), back.getId());
        Assert.assertEquals(Arrays.asList(BoardNumber.N00, BoardNumber.N17, BoardNumber.N0), back.getList());
    }
}
