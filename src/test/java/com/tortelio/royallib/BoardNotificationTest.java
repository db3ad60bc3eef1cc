/*
 * Checks when BoardImpl raises missing-value notifications, with alert levels 5 and 7 set before
 * each test. notified() renders each notification for one attribute as value/since separated by
 * spaces, so an empty string means none. Color, parity and size notify at level 1. Dozen and
 * column wait for level 2. Zeros count as spins but as no value. A listener records event types in
 * order.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNotification;
import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.events.BoardEvent;
import com.tortelio.royallib.settings.BoardCommonSettings;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BoardNotificationTest {

    private Board board;

    @Before
    public void setUp() {
        // BoardCommonSettings is reached statically, so both levels are reset before every new
        // board.
        BoardCommonSettings.setParam(1, 5);
        BoardCommonSettings.setParam(2, 7);
        board = new BoardImpl(1);
    }

    private void spin(int... nums) {
        for (int n : nums) {
            board.add(BoardNumber.getBoadNumber(n));
        }
    }

    private String notified(BoardAttr attr) {
        StringBuilder sb = new StringBuilder();
        for (BoardNotification n : board.getNotifications()) {
            if (n.getAttr() == attr) {
                // In the first test, "2/5" means value 2 has been missing for 5 spins. There it is
                // the side never spun: black, even, high.
                sb.append(n.getValue()).append('/').append(n.getSince()).append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void twoValuedAttributesNotifyAtTheFirstThresholdNotBelow() {
        // 1, 3, 5, 7 are red, odd and low
        spin(1, 3, 5, 7);
        Assert.assertFalse(board.hasNotifications());

        // The fifth red, odd, low spin reaches level 5 for all three two-valued attributes at
        // once.
        spin(9);
        Assert.assertEquals("2/5", notified(BoardAttr.COLOR));
        Assert.assertEquals("2/5", notified(BoardAttr.PARITY));
        Assert.assertEquals("2/5", notified(BoardAttr.SIZE));

        // 2 is black and even, 19 is high
        spin(2, 19);
        Assert.assertEquals("", notified(BoardAttr.COLOR));
        Assert.assertEquals("", notified(BoardAttr.SIZE));
        Assert.assertEquals("", notified(BoardAttr.PARITY));
    }

    @Test
    public void threeValuedAttributesWaitForTheSecondThreshold() {
        // the first dozen, every column
        spin(1, 2, 3, 4, 5, 6);
        Assert.assertEquals("", notified(BoardAttr.DOZEN));

        spin(7);
        Assert.assertEquals("2/7 3/7", notified(BoardAttr.DOZEN));
        Assert.assertEquals("", notified(BoardAttr.COLUMN));
    }

    @Test
    public void zerosCountAsSpinsButAsNoValue() {
        // Four spins with no color stay below level 5. The fifth leaves both colors missing for 5
        // spins: 1/5 and 2/5.
        spin(0, 37, 0, 0);
        Assert.assertFalse(board.hasNotifications());

        spin(0);
        Assert.assertEquals("1/5 2/5", notified(BoardAttr.COLOR));

        // four reds and a zero: only black is missing, for five spins
        board.removeAll();
        // removeAll() resets the counts. Red spins keep appearing among 1, 3, 0, 5, 7, so only
        // black reaches 5.
        spin(1, 3, 0, 5, 7);
        Assert.assertEquals("2/5", notified(BoardAttr.COLOR));
    }

    @Test
    public void clearEventIsSentOnceWhenNotificationsGoAway() {
        final List<Integer> events = new ArrayList<>();
        board.addListener(e -> events.add(e.getEventType()));

        // Five red, odd, low spins reach the level, so the event list holds EVENT_HAS_NOTIF.
        spin(1, 3, 5, 7, 9);
        Assert.assertTrue(events.contains(BoardEvent.EVENT_HAS_NOTIF));

        events.clear();
        spin(26);
        Assert.assertFalse(board.hasNotifications());
        // 26 clears every notification and gives type 3 and then type 2. After 13, with no
        // notifications left, only type 3 comes, so type 2 is not sent again.
        Assert.assertEquals("[3, 2]", events.toString());

        events.clear();
        spin(13);
        Assert.assertEquals("[3]", events.toString());
    }
}
