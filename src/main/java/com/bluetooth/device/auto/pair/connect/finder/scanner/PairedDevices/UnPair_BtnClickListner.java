package com.bluetooth.device.auto.pair.connect.finder.scanner.PairedDevices;

/**
 * Callback for a row's unpair button; position is its adapter position.
 */
public interface UnPair_BtnClickListner {
    public void onBtnClick(int position);
}
