/*
 * A latitude and longitude pair that can travel in a Parcel, so Result can carry its position
 * between Android components.
 */
package com.bradeza.googleservices.models.findplace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position in degrees.
 */
public class Location implements Parcelable {
    private double lat;
    private double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes lat before lng; createFromParcel reads them back in that same order, so the two
        // methods must stay in step.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first double read becomes lat and the
            // second lng, matching writeToParcel.
            return new Location(source.readDouble(), source.readDouble());
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
