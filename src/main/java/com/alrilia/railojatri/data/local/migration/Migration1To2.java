/*
 * Upgrades schema 1 to 2 by adding arriveAt to train_stoppage_table as non-null text, with
 * existing rows taking the empty default so the NOT NULL rule holds.
 */
package com.alrilia.railojatri.data.local.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1To2 extends Migration {
  public Migration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE 'train_stoppage_table' ADD COLUMN 'arriveAt' TEXT NOT NULL DEFAULT ''");
  }
}
