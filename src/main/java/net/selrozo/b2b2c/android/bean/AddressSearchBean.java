/*
 * Place-suggestion response holding a status, a message and a list of ResultBean places. Each
 * place has a name, city, district and a lat/lng location. ResultBean is Parcelable so it can be
 * passed in an Intent. It writes the three strings and then the location as a Serializable, and
 * its Parcel constructor reads them back in the same order.
 */
package net.selrozo.b2b2c.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 地点搜索建议 (area/suggest_list, 不带 code/datas 外壳), status 0 为成功
 */
public class AddressSearchBean {

    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * 一个地点, 通过 Intent 传递 ("address")
     */
    public static class ResultBean implements Parcelable {
        private String name;
        private String city;
        private String district;
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LocationBean getLocation() {
            return location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.city);
            dest.writeString(this.district);
            // The location is written as a Serializable because LocationBean is not Parcelable. A
            // null location is written as null and read back as null.
            dest.writeSerializable(this.location);
        }

        public ResultBean() {
        }

        /**
         * Reads must follow the write order in writeToParcel exactly. A new field has to be added
         * at the same position in both methods.
         */
        protected ResultBean(Parcel in) {
            this.name = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.location = (LocationBean) in.readSerializable();
        }

        /**
         * The Parcelable contract requires this. Android finds it by the name CREATOR when it
         * rebuilds a ResultBean from a Parcel.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public static class LocationBean implements Serializable {
            /**
             * Both coordinates stay 0.0 when absent from the JSON.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
