package com.welnelor.callback;

/**
 * Told when the division settings have been fetched and stored.
 */
public interface OnCompanySettingsReceived {
    /**
     * Called after the settings are stored, so the stored settings are already current.
     */
    void settingsReceived(String result);
}
