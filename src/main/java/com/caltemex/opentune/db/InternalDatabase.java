/*
 * Builds the app's Room database under one fixed file name and hands the builder a migration chain
 * that runs from version 2 up to 19 without a gap, so Room can step a file of any version in that
 * range forward one version at a time. The tests use the same file name and the same migration
 * array, both to plant an old file and to upgrade it part way without Room.
 */
package com.caltemex.opentune.db;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

/**
 * The app's Room database, at version 19. Opening it upgrades a file left by an older version
 * through the migrations from version 2.
 */
@Database(entities = {LyricsEntity.class}, version = 19, exportSchema = false)
public abstract class InternalDatabase extends RoomDatabase {
  // The tests create their old database under this name so that open finds it.
  public static final String DATABASE_NAME = "internal.db";

  // Handed to the builder: the generated InternalDatabase_Impl answers getAutoMigrations itself.
  static final Migration[] MIGRATIONS = {
      new InternalDatabase_AutoMigration_2_3_Impl(),
      new InternalDatabase_AutoMigration_3_4_Impl(),
      new InternalDatabase_AutoMigration_4_5_Impl(),
      new InternalDatabase_AutoMigration_5_6_Impl(),
      new InternalDatabase_AutoMigration_6_7_Impl(),
      new InternalDatabase_AutoMigration_7_8_Impl(),
      new InternalDatabase_AutoMigration_8_9_Impl(),
      new InternalDatabase_AutoMigration_9_10_Impl(),
      new InternalDatabase_AutoMigration_10_11_Impl(),
      new InternalDatabase_AutoMigration_11_12_Impl(),
      new InternalDatabase_AutoMigration_12_13_Impl(),
      new InternalDatabase_AutoMigration_13_14_Impl(),
      new InternalDatabase_AutoMigration_14_15_Impl(),
      new InternalDatabase_AutoMigration_15_16_Impl(),
      new InternalDatabase_AutoMigration_16_17_Impl(),
      new InternalDatabase_AutoMigration_17_18_Impl(),
      new InternalDatabase_AutoMigration_18_19_Impl(),
  };

  @NonNull
  public static InternalDatabase open(@NonNull final Context context) {
    // Each call builds a new database object, which the caller must close, as MainActivity does
    // once writableDatabase has forced the upgrade. No destructive fallback is set, so a file
    // whose version the chain cannot reach fails to open instead of being wiped.
    return Room.databaseBuilder(context, InternalDatabase.class, DATABASE_NAME)
        .addMigrations(MIGRATIONS)
        .build();
  }
}
