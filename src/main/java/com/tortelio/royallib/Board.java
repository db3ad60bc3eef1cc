/*
 * Contract for a board of spin results: numbers are added and removed, read back whole or
 * projected onto one attribute, and changes are reported to listeners along with any computed
 * notifications.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNotification;
import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.events.BoardListener;

import java.util.List;

/**
 * Tablero
 */
public interface Board {

    void add(BoardNumber num);
    /**
     * In BoardImpl this throws when the board holds no spins.
     */
    BoardNumber removeLast() throws IllegalAccessException;
    void removeAll();

    Integer[] getList(BoardAttr attr);
    List<BoardNumber> getList();
    Integer getId();

    boolean hasNotifications();
    BoardNotification[] getNotifications();

    void addListener(BoardListener l);
    void removeListener(BoardListener l);

    void invalidate();

}
