/*
 * Holds a single text string and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor each handle just this one string, so the
 * value, null included, comes back unchanged.
 */
package lorvelio.srs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TextViewsModel implements Parcelable {
    String TextView1;

    public String getTextView1() {
        return TextView1;
    }

    public void setTextView1(String textView1) {
        TextView1 = textView1;
    }

    public TextViewsModel(){}

    public static Parcelable.Creator<TextViewsModel> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<TextViewsModel> CREATOR = new Parcelable.Creator<TextViewsModel>() {
        @Override
        public TextViewsModel createFromParcel(Parcel in) {
            return new TextViewsModel(in);
        }

        @Override
        public TextViewsModel[] newArray(int size) {
            return new TextViewsModel[size];
        }
    };

    protected TextViewsModel(Parcel in) {
        TextView1 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TextView1);
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors or other special objects.
        return 0;
    }
}
