/*
 * Holds a payment order's display fields, all as strings, and flattens them into a Parcel. Callers
 * fill it through the setters, then writeToParcel writes nine strings in a fixed order, with
 * channel last even though it is declared fifth. The CREATOR is a PopupInfoParcelCreator, so
 * whatever it reads has to follow that same order.
 */
package novel.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.PopupInfoParcelCreator;

public class PayOrderDetail implements Parcelable {

    /**订单id**/
    public String orderId;
    /**
     * Kept as a string here, while PayOrderInfo stores the same flag as a boolean.
     */
    public String isVip;
    public String title;
    public String isFree;
    public String channel;
    public String price;
    public String currency;
    public String description;
    public String imageUrl;

    public static final Creator<PayOrderDetail> CREATOR = new PopupInfoParcelCreator();

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderId);
        parcel.writeString(isVip);
        parcel.writeString(title);
        parcel.writeString(isFree);
        parcel.writeString(price);
        parcel.writeString(currency);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        // Channel goes last; moving it would shift every field read after description.
        parcel.writeString(channel);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setVip(String vip) {
        this.isVip = vip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFree(String free) {
        this.isFree = free;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
