/*
 * Moves the schema from 13 to 14 by adding two nullable columns to `playlist`. The three views are
 * dropped before this and recreated after it, and then the spec's post-migration hook runs.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_13_14_Impl extends Migration {
  private final AutoMigrationSpec callback = new Migration13To14();

  public InternalDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // No table rebuild is needed, because a nullable column with a null default can be added in
    // place; existing playlists get null.
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `createdAt` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `lastUpdateTime` INTEGER DEFAULT NULL");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
    // Hook runs once, on the final schema.
    callback.onPostMigrate(db);
  }
}
