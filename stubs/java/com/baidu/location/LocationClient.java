// Stand-in for the location SDK's LocationClient: reports the device's last known location (Android LocationManager) with address and city from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Locates on a background thread and reports to the listeners on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        locate();
    }

    /** No reports after this. */
    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private void locate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = find();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }).start();
    }

    private BDLocation find() {
        List<String> providers = new ArrayList<>();
        if (option.openGps && option.mode != LocationClientOption.LocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != LocationClientOption.LocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : providers) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or the device lacks this provider.
            }
        }
        String addrStr = null;
        String city = null;
        if (best != null && option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    addrStr = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                }
            } catch (IOException | IllegalArgumentException e) {
                // No geocoder result: address and city stay null.
            }
        }
        // Unlike the SDK, no location type or error code goes with the report, so a failed fix
        // reaches listeners only as a null address and city.
        return new BDLocation(addrStr, city);
    }
}
