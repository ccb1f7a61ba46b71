package com.bluetooth.device.auto.pair.connect.finder.scanner.PreviousConnected;

/**
 * Callback for the pair or unpair button; position indexes the history list.
 */
public interface Btn_pair_unpair {
    void onBtnClick(int position);
}
