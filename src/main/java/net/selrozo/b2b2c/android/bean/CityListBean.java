/*
 * List of cities, each holding only an area name. It is Parcelable so the whole list can be handed
 * to another screen by Intent. The outer bean writes its list with writeTypedList and reads it
 * back through CityBean.CREATOR, which writes and reads the single name string.
 */
package net.selrozo.b2b2c.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 有门店的城市 (area/get_city_list), 整个列表通过 Intent 传给城市选择页
 */
public class CityListBean implements Parcelable {

    private List<CityBean> city_list;

    public List<CityBean> getCity_list() {
        return city_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the size first, -1 for null, so createTypedArrayList can rebuild
        // the list. A null list comes back as null.
        dest.writeTypedList(this.city_list);
    }

    public CityListBean() {
    }

    protected CityListBean(Parcel in) {
        // This has to use CityBean.CREATOR to match the typed write. Each element is rebuilt by
        // CityBean's Parcel constructor.
        this.city_list = in.createTypedArrayList(CityBean.CREATOR);
    }

    public static final Parcelable.Creator<CityListBean> CREATOR = new Parcelable.Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel source) {
            return new CityListBean(source);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };

    public static class CityBean implements Parcelable {
        /**
         * A new field here must be written and read in the same order in writeToParcel and in the
         * Parcel constructor.
         */
        private String area_name;

        public String getArea_name() {
            return area_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.area_name);
        }

        public CityBean() {
        }

        protected CityBean(Parcel in) {
            this.area_name = in.readString();
        }

        public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
            @Override
            public CityBean createFromParcel(Parcel source) {
                return new CityBean(source);
            }

            @Override
            public CityBean[] newArray(int size) {
                return new CityBean[size];
            }
        };
    }
}
