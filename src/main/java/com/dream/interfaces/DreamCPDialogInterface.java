/*
 * Callbacks a dialog fires when it is closed or clicked.
 */
package com.dream.interfaces;

public interface DreamCPDialogInterface {
    void onClose();

    void onClick();
}
