/*
 * Moves a Room database from schema 10 to 11 with fixed SQL, then hands it to the spec's
 * post-migration hook. The three views are dropped first and recreated last, so no view points at
 * `song` or `artist` while those tables are rebuilt. Each rebuild follows the same pattern: create
 * `_new_x`, copy the listed columns, drop `x`, then rename `_new_x` to `x`.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_10_11_Impl extends Migration {
  /**
   * Hook created with each migration instance and called once, after all SQL in migrate has run.
   */
  private final AutoMigrationSpec callback = new Migration10To11();

  public InternalDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // DROP VIEW has no IF EXISTS, so all three views must exist at version 10 or this statement
    // throws and the migration fails.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    db.execSQL("ALTER TABLE `artist` ADD COLUMN `bookmarkedAt` INTEGER DEFAULT NULL");
    // Only the columns listed here survive the rebuild; any other column of the old `song` is lost
    // when that table is dropped.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_song` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `thumbnailUrl` TEXT, `albumId` TEXT, `albumName` TEXT, `liked` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `inLibrary` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_song` (`id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`liked`,`totalPlayTime`,`inLibrary`) SELECT `id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`liked`,`totalPlayTime`,`inLibrary` FROM `song`");
    db.execSQL("DROP TABLE `song`");
    db.execSQL("ALTER TABLE `_new_song` RENAME TO `song`");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_artist` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `lastUpdateTime` INTEGER NOT NULL, `bookmarkedAt` INTEGER, PRIMARY KEY(`id`))");
    // `bookmarkedAt` is not copied, so it is null in every row, which is the same value the ALTER
    // above gave it.
    db.execSQL("INSERT INTO `_new_artist` (`id`,`name`,`thumbnailUrl`,`lastUpdateTime`) SELECT `id`,`name`,`thumbnailUrl`,`lastUpdateTime` FROM `artist`");
    db.execSQL("DROP TABLE `artist`");
    db.execSQL("ALTER TABLE `_new_artist` RENAME TO `artist`");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    // Keeps only rows whose position is 3 or less, e.g. positions 1, 2 and 3 appear and 4 does
    // not.
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
    // Runs last so the hook sees the final tables and the recreated views.
    callback.onPostMigrate(db);
  }
}
