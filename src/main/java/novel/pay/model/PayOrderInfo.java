/*
 * Carries a payment order, with product, token and remark, across a Parcel. writeToParcel and the
 * Parcel constructor walk the same twelve fields in the same order, with the two flags stored as
 * single bytes. Any field added has to go into both at the same position, or every later field is
 * read from the wrong slot.
 */
package novel.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.BeanParcelCreator;

public class PayOrderInfo implements Parcelable {


    /**订单id**/
    public String orderId;
    public boolean isVip;
    public String title;
    public boolean isFree;
    public String price;
    public String currency;
    public String description;
    public String imageUrl;
    public String channel;
    public String productId;
    public String token;
    public String remark;
    /**
     * Creation from a parcel goes through BeanParcelCreator rather than through a reference to the
     * Parcel constructor here.
     */
    public static final Creator<PayOrderInfo> CREATOR = new BeanParcelCreator();

    /**
     * Lets callers build an order field by field before parcelling it.
     */
    public PayOrderInfo(){

    }

    public PayOrderInfo(Parcel in) {
        orderId = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isVip = in.readByte() != 0;
        title = in.readString();
        isFree = in.readByte() != 0;
        price = in.readString();
        currency = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        channel = in.readString();
        productId = in.readString();
        token = in.readString();
        remark = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderId);
        // A boolean has no direct Parcel write here, so it is stored as byte 1 for true and 0 for
        // false.
        parcel.writeByte((byte) (isVip ? 1 : 0));
        parcel.writeString(title);
        parcel.writeByte((byte) (isFree ? 1 : 0));
        parcel.writeString(price);
        parcel.writeString(currency);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(channel);
        parcel.writeString(productId);
        parcel.writeString(token);
        parcel.writeString(remark);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
