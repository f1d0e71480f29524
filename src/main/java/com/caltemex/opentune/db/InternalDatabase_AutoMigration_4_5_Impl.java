/*
 * Upgrades the schema from version 4 to 5 by rebuilding the song-to-album mapping table with a
 * two-column primary key and foreign keys that cascade on delete. The views that read the mapping
 * tables are dropped first and re-created at the end, with a new view that orders album mappings
 * by index.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_4_5_Impl extends Migration {
  public InternalDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // The new table is filled before the old one is dropped; if the old table holds a duplicate
    // songId and albumId pair or a null index, the copy fails.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_song_album_map` (`songId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`songId`, `albumId`), FOREIGN KEY(`songId`) REFERENCES `song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`albumId`) REFERENCES `album`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    db.execSQL("INSERT INTO `_new_song_album_map` (`songId`,`albumId`,`index`) SELECT `songId`,`albumId`,`index` FROM `song_album_map`");
    db.execSQL("DROP TABLE `song_album_map`");
    db.execSQL("ALTER TABLE `_new_song_album_map` RENAME TO `song_album_map`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_album_map_songId` ON `song_album_map` (`songId`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_album_map_albumId` ON `song_album_map` (`albumId`)");
    // Fails the migration if any copied row names a song or album id that has no matching row.
    DBUtil.foreignKeyCheck(db, "song_album_map");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
