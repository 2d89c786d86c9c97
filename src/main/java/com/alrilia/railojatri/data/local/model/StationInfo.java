/*
 * Holds one station's id, its two names, its latitude and longitude as strings, and a weight, as a
 * value with field-by-field equality. The constructor rejects null strings and no other code
 * assigns the fields, so every string field stays non-null for the object's whole life.
 */
package com.alrilia.railojatri.data.local.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class StationInfo {
  private int stationId;

  private String stationName;

  private String stationNameBN;

  private String lat;

  private String lon;

  private int weight;

  /**
   * Intrinsics.checkNotNullParameter throws, naming the parameter, if any of the four strings is
   * null, before any field is set.
   */
  public StationInfo(final int stationId, @NonNull final String stationName,
      @NonNull final String stationNameBN, @NonNull final String lat, @NonNull final String lon,
      final int weight) {
    Intrinsics.checkNotNullParameter(stationName, "stationName");
    Intrinsics.checkNotNullParameter(stationNameBN, "stationNameBN");
    Intrinsics.checkNotNullParameter(lat, "lat");
    Intrinsics.checkNotNullParameter(lon, "lon");
    this.stationId = stationId;
    this.stationName = stationName;
    this.stationNameBN = stationNameBN;
    this.lat = lat;
    this.lon = lon;
    this.weight = weight;
  }

  public StationInfo() {
    // The strings are "" and the ints 0.
    this(0, "", "", "", "", 0);
  }

  @NonNull
  public final String getLat() {
    return this.lat;
  }

  @NonNull
  public final String getLon() {
    return this.lon;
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

  /**
   * Two instances are equal only when all six fields match, ints by value and strings by content.
   */
  @Override
  public boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StationInfo)) {
      return false;
    }
    final StationInfo _cast = (StationInfo) other;
    if (this.stationId != _cast.stationId) {
      return false;
    }
    if (!Objects.equals(this.stationName, _cast.stationName)) {
      return false;
    }
    if (!Objects.equals(this.stationNameBN, _cast.stationNameBN)) {
      return false;
    }
    if (!Objects.equals(this.lat, _cast.lat)) {
      return false;
    }
    if (!Objects.equals(this.lon, _cast.lon)) {
      return false;
    }
    if (this.weight != _cast.weight) {
      return false;
    }
    return true;
  }

  /**
   * Folds the same six fields as equals, in the same order, multiplying by 31 before each add; int
   * overflow simply wraps. Calling hashCode on the strings directly relies on the constructor's
   * null checks.
   */
  @Override
  public int hashCode() {
    int _hash = stationId;
    _hash = _hash * 31 + stationName.hashCode();
    _hash = _hash * 31 + stationNameBN.hashCode();
    _hash = _hash * 31 + lat.hashCode();
    _hash = _hash * 31 + lon.hashCode();
    _hash = _hash * 31 + weight;
    return _hash;
  }

  @NonNull
  @Override
  public String toString() {
    return "StationInfoInARoute(stationId=" + stationId + ", stationName=" + stationName + ", stationNameBN=" + stationNameBN + ", lat=" + lat + ", lon=" + lon + ", weight=" + weight + ")";
  }
}
