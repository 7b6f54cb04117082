// Stand-in for the location SDK's BDLocation: one location report (address and city are null without a fix or geocoder result).
package com.baidu.location;

public class BDLocation {
    /**
     * Unlike the SDK's class, coordinates are absent.
     */
    private final String addrStr;
    private final String city;

    BDLocation(String addrStr, String city) {
        this.addrStr = addrStr;
        this.city = city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
