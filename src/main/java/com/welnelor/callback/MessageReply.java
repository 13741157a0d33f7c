/*
 * Declares one argument-free callback method, onReply, that returns nothing.
 */
package com.welnelor.callback;

public interface MessageReply {
    void onReply();
}
