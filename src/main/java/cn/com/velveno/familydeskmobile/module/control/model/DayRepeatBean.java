/*
 * Holds one selectable repeat entry, with a label, a checked flag and an int key, and can be sent
 * through a Parcel.
 */
package cn.com.velveno.familydeskmobile.module.control.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DayRepeatBean implements Parcelable {

    private String txt;
    private boolean isChecked;
    private int key;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public DayRepeatBean(String txt, boolean isChecked, int key) {
        this.txt = txt;
        this.isChecked = isChecked;
        this.key = key;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (string, byte, int), so changing one
     * order without the other corrupts the data.
     */
    protected DayRepeatBean(Parcel in) {
        txt = in.readString();
        // Any non-zero byte reads as checked, and writeToParcel writes only 1 or 0.
        isChecked = in.readByte() != 0;
        key = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single entries and arrays from a Parcel.
     */
    public static final Creator<DayRepeatBean> CREATOR = new Creator<DayRepeatBean>() {
        @Override
        public DayRepeatBean createFromParcel(Parcel in) {
            return new DayRepeatBean(in);
        }

        @Override
        public DayRepeatBean[] newArray(int size) {
            return new DayRepeatBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txt);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(key);
    }
}
