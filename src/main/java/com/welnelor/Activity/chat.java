/*
 * Callback contract that passes one int value back to its implementer.
 */
package com.welnelor.Activity;

public interface chat {
    void respond(int backValue);
}
