package com.welnelor.callback;

/**
 * Told when a new notification has been stored.
 */
public interface INotifiactionUpdate {
    /**
     * Carries no notification, so the receiver reloads what it shows.
     */
    void onNotifiactionUpdate();
}
