// Stand-in for the location SDK's BDAbstractLocationListener: receives the reports of a LocationClient on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
