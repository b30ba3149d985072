/*
 * Carries one coordinate, longitude then latitude, through a Parcel so it can travel in an Intent.
 * writeToParcel writes lng then lat, and the Parcel constructor reads them back in the same order.
 * Changing either order alone would silently swap the two values.
 */
package net.selrozo.b2b2c.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个坐标 (经度, 纬度), 通过 Intent 传给地图页 ("gps_list")
 */
public class GpsInfo implements Parcelable {

    private double lng;
    private double lat;

    /**
     * Takes longitude first, then latitude, matching the field order.
     */
    public GpsInfo(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }

    protected GpsInfo(Parcel in) {
        this.lng = in.readDouble();
        this.lat = in.readDouble();
    }

    /**
     * Parcelable requires this public static final field named CREATOR; Android uses it to rebuild
     * instances, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<GpsInfo> CREATOR = new Parcelable.Creator<GpsInfo>() {
        @Override
        public GpsInfo createFromParcel(Parcel source) {
            return new GpsInfo(source);
        }

        @Override
        public GpsInfo[] newArray(int size) {
            return new GpsInfo[size];
        }
    };
}
