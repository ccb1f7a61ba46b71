package com.bluetooth.device.auto.pair.connect.finder.scanner.AutoScan;

/**
 * A found or bonded device as a list row shows it: its name and address.
 */
public class Model_BT_Discover {
    private String name;
    private String address;

    public Model_BT_Discover(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
