/*
 * Describes one service tile with a name, an image, an id, a count, a business status and an int
 * colour, and lets it travel between Android components as a Parcelable. Only the name, image and
 * colour are flattened: writeToParcel writes them, and the Parcel constructor reads them back in
 * the same order. The id, count and business status therefore arrive as null on the receiving
 * side.
 */
package lorvelio.srs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Services implements Parcelable {

    /**
     * A primitive int, so it defaults to 0 rather than null when never set.
     */
    int colour;
    String ServiceName,ServiceImage,serviceId,total_count,businessstatus;

    public String getBusinessstatus() {
        return businessstatus;
    }

    public void setBusinessstatus(String businessstatus) {
        this.businessstatus = businessstatus;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceImage() {
        return ServiceImage;
    }

    public void setServiceImage(String serviceImage) {
        ServiceImage = serviceImage;
    }

    public int getColour() {
        return colour;
    }

    public void setColour(int colour) {
        this.colour = colour;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public Services(){}

    public static Parcelable.Creator<Services> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; newArray returns an
     * array whose slots all start as null.
     */
    public static final Parcelable.Creator<Services> CREATOR = new Parcelable.Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel in) {
            return new Services(in);
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };

    // Read order must match writeToParcel
    protected Services(Parcel in) {
        ServiceName = in.readString();
        ServiceImage = in.readString();
        colour = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceName);
        dest.writeString(ServiceImage);
        dest.writeInt(colour);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
