package com.lc.peipei;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's geocoder in the tests (robolectric.properties): the places given to the device, for every
 * Geocoder of the app, as Robolectric's own shadow keeps them per Geocoder and finds none by name. A
 * point finds the places nearest it first; a name, the places whose name holds it.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    private static final List<Address> places = new ArrayList<>();
    private static Object device;

    /** The places given to this test's device (Robolectric resets no static of a shadow of the tests). */
    private static List<Address> known() {
        if (device != RuntimeEnvironment.getApplication()) places.clear();
        return places;
    }

    /** Gives the device its GPS fix at the point, and the geocoder its places. */
    public static void place(double latitude, double longitude, Address... given) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        device = RuntimeEnvironment.getApplication();
        places.clear();
        places.addAll(Arrays.asList(given));
    }

    public static Address address(String city, String district, String name, double latitude, double longitude) {
        Address a = new Address(Locale.CHINA);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setFeatureName(name);
        a.setAddressLine(0, city + district + name);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> near = new ArrayList<>(known());
        float[] metres = new float[1];
        near.sort(Comparator.comparingDouble(a -> {
            Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), metres);
            return metres[0];
        }));
        listener.onGeocode(near.subList(0, Math.min(maxResults, near.size())));
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
                                       double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address a : known()) {
            if (found.size() < maxResults && a.getFeatureName().contains(name)) found.add(a);
        }
        listener.onGeocode(found);
    }
}
