/*
 * Callback through which the device list reports a tapped row's position.
 */
package com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan;

public interface Pair_BtnClickListerner {
    void onBtnClick(int position);
}
