/*
 * Callback that passes a tank type string to its implementer's tankTypeCheck.
 */
package com.welnelor.callback;

public interface GetDeliverType {
    void tankTypeCheck(String tankType);
}
