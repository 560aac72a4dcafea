/*
 * Parcelable holder for device orientation angles (azimuth, pitch and roll as ints), plus
 * longitude, latitude, altitude and an optional Location. writeToParcel and the Parcel constructor
 * handle the same seven values in the same order: azimuth, pitch, roll, the three doubles, then
 * the Location. CREATOR routes unparceling through that constructor, so a new field must be added
 * at the same position in both. With the no-argument constructor the three coordinate doubles read
 * NaN, not 0, until set.
 */
package com.lanlara.risk.stat.bean;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.a0BA9su101a0BA9su9a4u101;

/**
 * Compass 的信息
 */
public class CompassInfo implements Parcelable {
  private int pitch;
  private int roll;
  private int azimuth;
  private double longitude = Double.NaN;
  private double latitude = Double.NaN;
  private double altitude = Double.NaN;
  @Nullable
  private Location location;

  /**
   * Reads must mirror the order in writeToParcel. Swapping the azimuth and pitch reads, for
   * example, would silently exchange the two values after a round trip, since both are ints.
   */
  public CompassInfo(Parcel in) {
    azimuth = in.readInt();
    pitch = in.readInt();
    roll = in.readInt();
    longitude = in.readDouble();
    latitude = in.readDouble();
    altitude = in.readDouble();
    // The Location is read with Location's class loader. A null written by writeParcelable comes
    // back as null, which matches the @Nullable field.
    location = in.readParcelable(Location.class.getClassLoader());
  }

  public static final Creator<CompassInfo> CREATOR = new Creator<CompassInfo>() {
    @Override
    public CompassInfo createFromParcel(Parcel in) {
      return new CompassInfo(in);
    }

    @Override
    public CompassInfo[] newArray(int size) {
      return new CompassInfo[size];
    }
  };

  public double getAltitude() {
    return altitude;
  }

  public int getAzimuth() {
    return azimuth;
  }

  public double getLatitude() {
    return latitude;
  }

  @Nullable
  public Location getLocation() {
    return location;
  }

  public double getLongitude() {
    return longitude;
  }

  public int getPitch() {
    return pitch;
  }

  public int getRoll() {
    return roll;
  }

  public void setAltitude(double altitude) {
    this.altitude = altitude;
  }

  public void setAzimuth(int azimuth) {
    this.azimuth = azimuth;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLocation(@Nullable Location location) {
    this.location = location;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setPitch(int pitch) {
    this.pitch = pitch;
  }

  public void setRoll(int roll) {
    this.roll = roll;
  }

  @Override
  public String toString() {
    // Prints azimuth, pitch, roll and the three coordinates, each after a label piece from
    // a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā; location is not included.
    return a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + azimuth + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + pitch + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "")
        + roll + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + longitude + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + latitude + a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + altitude;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are part of the parcelled content.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(azimuth);
    dest.writeInt(pitch);
    dest.writeInt(roll);
    dest.writeDouble(longitude);
    dest.writeDouble(latitude);
    dest.writeDouble(altitude);
    dest.writeParcelable(location, flags);
  }

  /**
   * Leaves the angles at 0, the coordinates at NaN and location null.
   */
  public CompassInfo() {
  }
}
