/*
 * Upgrades schema 2 to 3 by adding serviceType and serviceTypeId to train_table, both NOT NULL.
 * Rows already present take the defaults, an empty string and 0, when Room applies it.
 */
package com.alrilia.railojatri.data.local.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
  public Migration2To3() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE 'train_table' ADD COLUMN 'serviceType' TEXT NOT NULL DEFAULT ''");
    database.execSQL("ALTER TABLE 'train_table' ADD COLUMN 'serviceTypeId' INTEGER NOT NULL DEFAULT 0");
  }
}
