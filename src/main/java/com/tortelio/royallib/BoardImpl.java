/*
 * Keeps one board's spins in a list with the newest at index 0, and recomputes notifications after
 * every change. add, removeLast and removeAll each edit the list and then call invalidate.
 * invalidate fires a list-change event, rebuilds notifList through calculateNotifications, and
 * then fires a notification event. A notification marks an attribute value that is missing from at
 * least the configured number of most recent spins.
 */
package com.tortelio.royallib;

import com.tortelio.royallib.base.BoardAttr;
import com.tortelio.royallib.base.BoardNotification;
import com.tortelio.royallib.base.BoardNumber;
import com.tortelio.royallib.events.BoardEvent;
import com.tortelio.royallib.events.BoardListener;
import com.tortelio.royallib.settings.BoardCommonSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BoardImpl implements Board {

    /**
     * Spins, newest first; removeLast and the notification scan both rely on this order.
     */
    private List<BoardNumber> list = new ArrayList<>();
    private List<BoardNotification> notifList = new ArrayList<>();
    private List<BoardListener> listeners = new ArrayList<>();
    private Integer id;

    public BoardImpl(Integer id) {
        this.id = id;
    }

    @Override
    public void add(BoardNumber num) {
        // Añadir siempre al principio
        list.add(0, num);
        invalidate();
    }

    @Override
    public BoardNumber removeLast() throws IllegalAccessException {
        if (list.isEmpty()) {
            throw new IllegalAccessException("No se puede eliminar el ultimo numero porque no quedan.");
        }
        BoardNumber num = list.get(0);
        list.remove(0);
        invalidate();
        return num;
    }

    @Override
    public void removeAll() {
        list.clear();
        invalidate();
    }

    @Override
    public Integer[] getList(BoardAttr attr) {
        // One entry per spin in list order, so index 0 holds the newest spin's attribute.
        Integer[] result = new Integer[list.size()];
        int i = 0;
        for (BoardNumber bnum : list) {
            result[i++] = bnum.getAttribute(attr);
        }
        return result;
    }

    @Override
    public Integer getId() {
        return this.id;
    }

    @Override
    public boolean hasNotifications() {
        return notifList.isEmpty() ? false : true;
    }

    @Override
    public BoardNotification[] getNotifications() {
        BoardNotification[] result = new BoardNotification[notifList.size()];
        int i = 0;
        for (BoardNotification n :  notifList) {
            result[i++] = n;
        }
        return result;
    }

    @Override
    public void invalidate() {
        // EVENT_LIST_CHANGE carries the new spin count and fires on every change, before
        // notifications are recomputed.
        notifyListener(new BoardEvent(this, BoardEvent.EVENT_LIST_CHANGE, list.size()));

        // Read before the rebuild so it still reflects the previous set, because
        // calculateNotifications clears notifList first.
        boolean hadNotifications = hasNotifications();

        calculateNotifications();

        boolean hasNotifications = hasNotifications();

        // EVENT_HAS_NOTIF repeats while notifications exist; EVENT_CLEAR_NOTIF fires once when the
        // last one disappears.
        if (hasNotifications) {
            notifyListener(new BoardEvent(this, BoardEvent.EVENT_HAS_NOTIF, notifList.size()));
        } else if (hadNotifications && !hasNotifications) {
            notifyListener(new BoardEvent(this, BoardEvent.EVENT_CLEAR_NOTIF, 0));
        }
    }

    private void calculateNotifications() {

        notifList.clear();

        List<BoardNotification> result = new ArrayList<>();

        // Calcular notificaciones para cada atributo.
        for (BoardAttr attr : BoardAttr.values()){
            if (!attr.equals(BoardAttr.NUMBER)) {
                result.addAll(calculatetNotificationForAttr(attr));
            }
        }
        notifList.addAll(result);
    }

    private List<BoardNotification> calculatetNotificationForAttr(final BoardAttr attr) {

        List<BoardNotification> notifications = new ArrayList<>();

        // The threshold depends on the attribute's bet type: type 1 reads WAIT_1_1, and any other
        // type reads WAIT_2_1.
        int minCount = (attr.getBetType() == 1)
                        ? BoardCommonSettings.getParam(BoardCommonSettings.WAIT_1_1)
                        : BoardCommonSettings.getParam(BoardCommonSettings.WAIT_2_1);

        // With fewer spins than the threshold, no absence can be long enough.
        if (list.size() < minCount) {
            return notifications;
        }

        int[] possibleValues = attr.getPossibleValues();

        Set<Integer> notFoundValues = new HashSet<>();
        Set<Integer> foundValues = new HashSet<>();
        Map<Integer, Integer> foundValuesMap = new HashMap<>();
        for (int val : possibleValues) {
            notFoundValues.add(val);
            foundValuesMap.put(val, -1);
        }
        int counting = 0;
        boolean hasNotification = false;
        // Walking from the newest spin, each value seen leaves notFoundValues. From the
        // minCount-th spin on, each value still missing is given the current count, so its final
        // count is the length of its absence. E.g. with minCount 3, values {1,2,3} and
        // newest-first spins 1,2,1,1,3: value 3 gets 3, then 4, and is then seen, so one
        // notification carries 4.
        for (BoardNumber bnum : list) {
            counting++;
            int numValue = bnum.getAttribute(attr);
            notFoundValues.remove(numValue);

            if (!notFoundValues.isEmpty() && counting >= minCount) {
                hasNotification = true;
                for (Integer val : notFoundValues) {
                    // Guardo el numero de giros
                    foundValuesMap.put(val, counting);
                    foundValues.add(val);
                }
            }

            // If nothing is missing at the threshold, nothing can go missing later, because the
            // set only shrinks; the scan therefore stops one spin past minCount.
            if (!hasNotification && counting > minCount) {
                break;
            }
        }
        // Creo las notificaciones
        for (Integer val : foundValues) {
            notifications.add(new BoardNotification(attr, val, foundValuesMap.get(val)));
        }

        return notifications;
    }

    @Override
    public void addListener(BoardListener l) {
        // A listener already present by equals is not added again, so it receives each event once.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void removeListener(BoardListener l) {
        listeners.remove(l);
    }


    private void notifyListener(BoardEvent e) {
        // A copy is walked, so a listener may add or remove listeners from its callback.
        for (BoardListener l : new ArrayList<>(listeners)) {
            l.onBoardEvent(e);
        }
    }

    @Override
    public List<BoardNumber> getList() {
        // Returns the backing list itself, newest first; a caller that changes it must call
        // invalidate for events and notifications to follow.
        return list;
    }
}
