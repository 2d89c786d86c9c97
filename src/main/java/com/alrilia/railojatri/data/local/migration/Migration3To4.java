/*
 * Upgrades schema 3 to 4 by adding trainNameBN to train_table and stationNameBN to station_table.
 * Both are non-null text columns whose existing rows receive the empty default.
 */
package com.alrilia.railojatri.data.local.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration3To4 extends Migration {
  public Migration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE 'train_table' ADD COLUMN 'trainNameBN' TEXT NOT NULL DEFAULT ''");
    database.execSQL("ALTER TABLE 'station_table' ADD COLUMN 'stationNameBN' TEXT NOT NULL DEFAULT ''");
  }
}
