/*
 * Moves the schema from 11 to 12. It adds two nullable columns to `album`, rebuilds `song` and
 * `album` through `_new_` copies, and recreates the `song` index. Views are dropped before any
 * table work and recreated after it, and the spec's hook runs at the end.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_11_12_Impl extends Migration {
  /**
   * Post-migration hook, called once at the end of migrate.
   */
  private final AutoMigrationSpec callback = new Migration11To12();

  public InternalDatabase_AutoMigration_11_12_Impl() {
    super(11, 12);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Each of the three views must exist at version 11, since DROP VIEW without IF EXISTS throws
    // on a missing view.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    db.execSQL("ALTER TABLE `album` ADD COLUMN `themeColor` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `album` ADD COLUMN `bookmarkedAt` INTEGER DEFAULT NULL");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_song` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `thumbnailUrl` TEXT, `albumId` TEXT, `albumName` TEXT, `liked` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `inLibrary` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_song` (`id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`liked`,`totalPlayTime`,`inLibrary`) SELECT `id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`liked`,`totalPlayTime`,`inLibrary` FROM `song`");
    db.execSQL("DROP TABLE `song`");
    db.execSQL("ALTER TABLE `_new_song` RENAME TO `song`");
    // Dropping `song` also drops its indexes, so the index on `albumId` is created again on the
    // renamed table.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_albumId` ON `song` (`albumId`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_album` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `year` INTEGER, `thumbnailUrl` TEXT, `themeColor` INTEGER, `songCount` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `bookmarkedAt` INTEGER, PRIMARY KEY(`id`))");
    // `themeColor` and `bookmarkedAt` are left out of the copy, so both are null in every row, the
    // same values the ALTERs gave them.
    db.execSQL("INSERT INTO `_new_album` (`id`,`title`,`year`,`thumbnailUrl`,`songCount`,`duration`,`lastUpdateTime`) SELECT `id`,`title`,`year`,`thumbnailUrl`,`songCount`,`duration`,`lastUpdateTime` FROM `album`");
    db.execSQL("DROP TABLE `album`");
    // The rename has to follow the DROP, because the name `album` is taken until the old table is
    // gone.
    db.execSQL("ALTER TABLE `_new_album` RENAME TO `album`");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
    // Called only after the views exist again.
    callback.onPostMigrate(db);
  }
}
