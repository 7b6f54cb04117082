/*
 * Receives Baidu location results and forwards the address string and the city to one OnDate
 * callback.
 */
package ixmevia.light.com.member.baidu;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 定位监听：把定位得到的地址和城市交给 OnDate
 */
public class MyLocationListener extends BDAbstractLocationListener {

    private OnDate onDate;

    public void setOnDate(OnDate onDate) {
        this.onDate = onDate;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Without a registered callback the result is dropped; setOnDate replaces any earlier
        // callback.
        if (onDate != null) {
            onDate.setDate(location.getAddrStr(), location.getCity());
        }
    }

    public interface OnDate {
        /**
         * @param address 详细地址
         * @param city    城市，定位失败时为 null
         */
        void setDate(String address, String city);
    }
}
