package com.welnelor.callback;

import com.welnelor.Model.Notification;

import java.util.ArrayList;

/**
 * Receives the notifications fetched from the server.
 */
public interface GetNotificationBack {
    /**
     * Gets the fetched list in a single call.
     */
    void onGettingNotifiaction(ArrayList<Notification> notifications);
}
