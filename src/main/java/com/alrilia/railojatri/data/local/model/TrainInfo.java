/*
 * Carries one train's listing data: number, names, off day, type, end and from/to station names,
 * departure time and route id. It can be passed between Android components as a Parcelable, with
 * writeToParcel and the nested creator agreeing on a fixed field order. Equality and hashing cover
 * all twelve fields, and getOffDayName turns the numeric off day into an English weekday name.
 */
package com.alrilia.railojatri.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class TrainInfo implements Parcelable {
  private int trainId;

  private int trainNo;

  private String trainName;

  private String trainNameBN;

  private int offDay;

  private String trainType;

  private String srcStation;

  private String destStation;

  private String fromStation;

  private String toStation;

  private String departAt;

  private int routeId;

  /**
   * Each of the eight strings is checked for null, with a throw, before assignment; since the
   * class has no setters, the fields stay as constructed.
   */
  public TrainInfo(final int trainId, final int trainNo, @NonNull final String trainName,
      @NonNull final String trainNameBN, final int offDay, @NonNull final String trainType,
      @NonNull final String srcStation, @NonNull final String destStation,
      @NonNull final String fromStation, @NonNull final String toStation,
      @NonNull final String departAt, final int routeId) {
    Intrinsics.checkNotNullParameter(trainName, "trainName");
    Intrinsics.checkNotNullParameter(trainNameBN, "trainNameBN");
    Intrinsics.checkNotNullParameter(trainType, "trainType");
    Intrinsics.checkNotNullParameter(srcStation, "srcStation");
    Intrinsics.checkNotNullParameter(destStation, "destStation");
    Intrinsics.checkNotNullParameter(fromStation, "fromStation");
    Intrinsics.checkNotNullParameter(toStation, "toStation");
    Intrinsics.checkNotNullParameter(departAt, "departAt");
    this.trainId = trainId;
    this.trainNo = trainNo;
    this.trainName = trainName;
    this.trainNameBN = trainNameBN;
    this.offDay = offDay;
    this.trainType = trainType;
    this.srcStation = srcStation;
    this.destStation = destStation;
    this.fromStation = fromStation;
    this.toStation = toStation;
    this.departAt = departAt;
    this.routeId = routeId;
  }

  public TrainInfo() {
    // Every field takes its default: 0 for ints, "" for strings, and "MG" for trainType.
    this(0, 0, "", "", 0, "MG", "", "", "", "", "", 0);
  }

  @NonNull
  public final String getDepartAt() {
    return this.departAt;
  }

  @NonNull
  public final String getDestStation() {
    return this.destStation;
  }

  @NonNull
  public final String getFromStation() {
    return this.fromStation;
  }

  // offDay is a Calendar day of week (1..7); any other value means no off day
  @NonNull
  public final String getOffDayName() {
    final String name;
    // Calendar numbers Sunday as 1 through Saturday as 7, so offDay 6 gives "Friday", while 0 or 8
    // falls through to "No".
    if (1 <= this.offDay && this.offDay < 8) {
      // Setting DAY_OF_WEEK on today's calendar moves the date within the current week; only the
      // weekday name is kept, so the date it lands on does not matter.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.DAY_OF_WEEK, this.offDay);
      // Locale.US keeps the name in English whatever the device language.
      name = new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime());
    } else {
      name = "No";
    }
    return name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final int getRouteId() {
    return this.routeId;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof TrainInfo)) {
      return false;
    }
    TrainInfo other = (TrainInfo) obj;
    if (this.trainId != other.trainId) {
      return false;
    }
    if (this.trainNo != other.trainNo) {
      return false;
    }
    if (!Objects.equals(this.trainName, other.trainName)) {
      return false;
    }
    if (!Objects.equals(this.trainNameBN, other.trainNameBN)) {
      return false;
    }
    if (this.offDay != other.offDay) {
      return false;
    }
    if (!Objects.equals(this.trainType, other.trainType)) {
      return false;
    }
    if (!Objects.equals(this.srcStation, other.srcStation)) {
      return false;
    }
    if (!Objects.equals(this.destStation, other.destStation)) {
      return false;
    }
    if (!Objects.equals(this.fromStation, other.fromStation)) {
      return false;
    }
    if (!Objects.equals(this.toStation, other.toStation)) {
      return false;
    }
    if (!Objects.equals(this.departAt, other.departAt)) {
      return false;
    }
    if (this.routeId != other.routeId) {
      return false;
    }
    return true;
  }

  @NonNull
  public final String getSrcStation() {
    return this.srcStation;
  }

  @NonNull
  public final String getToStation() {
    return this.toStation;
  }

  @Override
  public int hashCode() {
    int _hash = trainId;
    _hash = _hash * 31 + trainNo;
    _hash = _hash * 31 + trainName.hashCode();
    _hash = _hash * 31 + trainNameBN.hashCode();
    _hash = _hash * 31 + offDay;
    _hash = _hash * 31 + trainType.hashCode();
    _hash = _hash * 31 + srcStation.hashCode();
    _hash = _hash * 31 + destStation.hashCode();
    _hash = _hash * 31 + fromStation.hashCode();
    _hash = _hash * 31 + toStation.hashCode();
    _hash = _hash * 31 + departAt.hashCode();
    _hash = _hash * 31 + routeId;
    return _hash;
  }

  public final int getTrainId() {
    return this.trainId;
  }

  @NonNull
  public final String getTrainName() {
    return this.trainName;
  }

  @NonNull
  public final String getTrainNameBN() {
    return this.trainNameBN;
  }

  public final int getTrainNo() {
    return this.trainNo;
  }

  @NonNull
  public final String getTrainType() {
    return this.trainType;
  }

  @NonNull
  @Override
  public String toString() {
    return "TrainInfo(trainId=" + trainId + ", trainNo=" + trainNo + ", trainName=" + trainName + ", trainNameBN=" + trainNameBN + ", offDay=" + offDay + ", trainType=" + trainType + ", srcStation=" + srcStation + ", destStation=" + destStation + ", fromStation=" + fromStation + ", toStation=" + toStation + ", departAt=" + departAt + ", routeId=" + routeId + ")";
  }

  @Override
  public void writeToParcel(@NonNull final Parcel out, final int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeInt(this.trainId);
    out.writeInt(this.trainNo);
    out.writeString(this.trainName);
    out.writeString(this.trainNameBN);
    out.writeInt(this.offDay);
    out.writeString(this.trainType);
    out.writeString(this.srcStation);
    out.writeString(this.destStation);
    out.writeString(this.fromStation);
    out.writeString(this.toStation);
    out.writeString(this.departAt);
    out.writeInt(this.routeId);
  }

  /**
   * Android looks up this public static field by the name CREATOR when it rebuilds a TrainInfo
   * from a parcel.
   */
  public static final Parcelable.Creator<TrainInfo> CREATOR = new TrainInfoCreator();

  private static final class TrainInfoCreator implements Parcelable.Creator<TrainInfo> {
    @Override
    @NonNull
    public final TrainInfo createFromParcel(@NonNull final Parcel parcel) {
      // Java evaluates the arguments left to right, so the reads follow writeToParcel's order.
      // Every written string was non-null, so readString returns non-null values and the
      // constructor's checks pass.
      return new TrainInfo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
    }

    @Override
    @NonNull
    public final TrainInfo[] newArray(final int size) {
      // Allocates an array of the given size filled with nulls, as Android's typed-array
      // unparcelling expects.
      return new TrainInfo[size];
    }
  }
}
