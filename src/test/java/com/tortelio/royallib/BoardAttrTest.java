/*
 * Checks that getList(attr) projects each stored spin onto the requested attribute, with one test
 * per attribute. setUp fills a fresh board before every test. The expected arrays give both 0 and
 * 37 the value 0 for every attribute other than NUMBER.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNumber;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BoardAttrTest {

    private Board board;

    @Before
    public void setUp() throws Exception {

        board = new BoardImpl(1);

        Integer[] nums = {2, 0, 9, 14, 21, 28, 33, 36, 37};

        // Adds from the end of the array backwards because add inserts at the front, so the board
        // ends up in array order with 2 at index 0; 37 goes in first and ends last.
        for (int  i = nums.length; i>0; i--) {
            board.add(BoardNumber.getBoadNumber(nums[i-1]));
        }
    }

    @Test
    public void getNumberTest() {

        Integer[] nums = {2, 0, 9, 14, 21, 28, 33, 36, 37};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.NUMBER));
    }

    @Test
    public void getDozenTest() {

        Integer[] nums = {1, 0, 1, 2, 2, 3, 3, 3, 0};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.DOZEN));
    }

    @Test
    public void getColumnTest() {

        Integer[] nums = {2, 0, 3, 2, 3, 1, 3, 3, 0};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.COLUMN));
    }

    @Test
    public void getParityTest() {

        Integer[] nums = {2, 0, 1, 2, 1, 2, 1, 2, 0};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.PARITY));
    }

    @Test
    public void getColorTest() {

        Integer[] nums = {2, 0, 1, 1, 1, 2, 2, 1, 0};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.COLOR));
    }

    @Test
    public void getSizeTest() {

        Integer[] nums = {1, 0, 1, 1, 2, 2, 2, 2, 0};

        Assert.assertArrayEquals(nums, board.getList(BoardAttr.SIZE));
    }
}
