/*
 * Single shared Observable that broadcasts any data object to every registered observer.
 */
package com.alrilia.railojatri.events;

import java.util.Observable;

public final class ChangeNotifier extends Observable {
    public static final ChangeNotifier instance = new ChangeNotifier();


    private ChangeNotifier () {}

    public final void notifyChange(final Object data) {
        synchronized(this) {
            // Needed because notifyObservers does nothing unless the object is marked changed.
            setChanged();
            notifyObservers(data);
        }
    }
}
