/*
 * Exercises BoardImpl's list operations on a board seeded with three spins, added in the order
 * N02, N11, N31.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNumber;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BoardTest {

    private Board board1;

    @Before
    public void setUp() throws Exception {
        board1 = new BoardImpl(1);
        // Since add inserts at the front, the list reads N31, N11, N02 from index 0.
        board1.add(BoardNumber.N02);
        board1.add(BoardNumber.N11);
        board1.add(BoardNumber.N31);
    }

    @Test
    public void getIdTest() {
        Assert.assertEquals(new Integer(1), board1.getId());
    }

    @Test
    public void addTest() {
        Assert.assertEquals(new Integer(31), board1.getList(BoardAttr.NUMBER)[0]);
        Assert.assertEquals(3, board1.getList(BoardAttr.NUMBER).length);
    }

    @Test
    public void removeLastTest() {
        try {
            // removeLast returns the most recently added spin, not the first one added.
            Assert.assertEquals(BoardNumber.N31, board1.removeLast());
        } catch (IllegalAccessException e) {
            Assert.fail();
        }
    }

    @Test
    public void removeAllTest() {
        board1.removeAll();
        Assert.assertEquals(0, board1.getList(BoardAttr.NUMBER).length);
    }

    @Test
    public void removeLastExceptionTest() {
        board1.removeAll();
        try {
            // The list was emptied above, so this call must throw IllegalAccessException; reaching
            // Assert.fail means it did not.
            board1.removeLast();
            Assert.fail("No ha saltado la excepcion");
        } catch (IllegalAccessException e) {
            // Se espera una excepcion
        }
    }
}
