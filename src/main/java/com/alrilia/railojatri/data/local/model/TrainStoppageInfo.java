/*
 * Holds one stop on a train's route as the stoppage queries return it: the station's id and name,
 * the stop's weight, and its arrival and departure strings. Field-by-field equality and hashing
 * let it be used as a value, and departAt is the only field that can change after construction.
 */
package com.alrilia.railojatri.data.local.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class TrainStoppageInfo {
  private int stationId;

  private String stationName;

  private int weight;

  private String arriveAt;

  private String departAt;

  /**
   * Null for any of the three strings throws before a field is set, so a NULL read from a database
   * column cannot produce an instance.
   */
  public TrainStoppageInfo(final int stationId, @NonNull final String stationName,
      final int weight, @NonNull final String arriveAt, @NonNull final String departAt) {
    Intrinsics.checkNotNullParameter(stationName, "stationName");
    Intrinsics.checkNotNullParameter(arriveAt, "arriveAt");
    Intrinsics.checkNotNullParameter(departAt, "departAt");
    this.stationId = stationId;
    this.stationName = stationName;
    this.weight = weight;
    this.arriveAt = arriveAt;
    this.departAt = departAt;
  }

  public TrainStoppageInfo() {
    this(0, "", 0, "", "");
  }

  @NonNull
  public final String getArriveAt() {
    return this.arriveAt;
  }

  @NonNull
  public final String getDepartAt() {
    return this.departAt;
  }

  public final int getStationId() {
    return this.stationId;
  }

  @NonNull
  public final String getStationName() {
    return this.stationName;
  }

  public final int getWeight() {
    return this.weight;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TrainStoppageInfo)) {
      return false;
    }
    final TrainStoppageInfo _cast = (TrainStoppageInfo) other;
    if (this.stationId != _cast.stationId) {
      return false;
    }
    if (!Objects.equals(this.stationName, _cast.stationName)) {
      return false;
    }
    if (this.weight != _cast.weight) {
      return false;
    }
    if (!Objects.equals(this.arriveAt, _cast.arriveAt)) {
      return false;
    }
    if (!Objects.equals(this.departAt, _cast.departAt)) {
      return false;
    }
    return true;
  }

  public final void setDepartAt(@NonNull final String departAt) {
    // Keeps the constructor's non-null rule. Because equals and hashCode include departAt,
    // changing it on an instance held in a hash-based set or map leaves that instance under its
    // old hash.
    Intrinsics.checkNotNullParameter(departAt, "<set-?>");
    this.departAt = departAt;
  }

  @Override
  public int hashCode() {
    int _hash = stationId;
    _hash = _hash * 31 + stationName.hashCode();
    _hash = _hash * 31 + weight;
    _hash = _hash * 31 + arriveAt.hashCode();
    _hash = _hash * 31 + departAt.hashCode();
    return _hash;
  }

  @NonNull
  @Override
  public String toString() {
    return "TrainStoppageInfo(stationId=" + stationId + ", stationName=" + stationName + ", weight=" + weight + ", arriveAt=" + arriveAt + ", departAt=" + departAt + ")";
  }
}
