/*
 * Checks the BoardNumber constants and the getBoadNumber lookup. It tests each constant's numeric
 * value, that a lookup returns the very same constant, and that double zero round-trips through
 * BoardConstants.DOBLE_ZERO_VALUE.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.utils.BoardConstants;

import org.junit.Assert;
import org.junit.Test;

public class BoardNumberTest {

    @Test
    public void RegularNumberTest() {
        Assert.assertSame(5, BoardNumber.N05.getNumValue());
    }

    @Test
    public void RegularNumber2Test() {
        Assert.assertSame(14, BoardNumber.N14.getNumValue());
    }

    @Test
    public void ZeroNumberTest() {
        Assert.assertSame(0, BoardNumber.N0.getNumValue());
    }

    @Test
    public void DoubleZeroNumberTest() {
        Assert.assertSame(BoardConstants.DOBLE_ZERO_VALUE, BoardNumber.N00.getNumValue());
    }


    @Test
    public void getRegularNumberTest() {
        // assertSame compares references, so this passes only if the lookup hands back the
        // constant itself rather than an equal object.
        Assert.assertSame(BoardNumber.N06, BoardNumber.getBoadNumber(6));
    }

    @Test
    public void getRegularNumber2Test() {
        Assert.assertSame(BoardNumber.N36, BoardNumber.getBoadNumber(36));
    }

    @Test
    public void getZeroNumberTest() {
        Assert.assertSame(BoardNumber.N0, BoardNumber.getBoadNumber(0));
    }

    @Test
    public void getDoubleZeroNumberTest() {
        Assert.assertSame(BoardNumber.N00, BoardNumber.getBoadNumber(BoardConstants.DOBLE_ZERO_VALUE));
    }

    @Test
    public void getDoubleZeroNumberTest2() {
        Assert.assertSame(BoardConstants.DOBLE_ZERO_VALUE, BoardNumber.getBoadNumber(BoardConstants.DOBLE_ZERO_VALUE).getNumValue());
    }

    @Test
    public void getInvalidNumberTest() {
        // Assert.fail throws an AssertionError, which the IllegalArgumentException catch does not
        // swallow, so the test fails if 55 is accepted.
        try {
            BoardNumber.getBoadNumber(55);
            Assert.fail();
        } catch (IllegalArgumentException e) {
            Assert.assertTrue(true);
        }
    }
}
