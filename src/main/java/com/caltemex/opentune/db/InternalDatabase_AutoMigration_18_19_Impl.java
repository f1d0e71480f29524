/*
 * Moves the schema from 18 to 19 by adding a non-null `songCount` column to `artist` while the
 * three views are dropped and then recreated. No post-migration hook runs after this step.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migración 18 -> 19: songCount en artist.
 */
final class InternalDatabase_AutoMigration_18_19_Impl extends Migration {
  public InternalDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // SQLite accepts an added NOT NULL column only with a non-null default, so every existing
    // artist starts with a count of 0.
    db.execSQL("ALTER TABLE `artist` ADD COLUMN `songCount` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
