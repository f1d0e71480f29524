/*
 * Moves the schema from 16 to 17. Seven new nullable columns are first added to `album`,
 * `playlist` and `format` with ALTER. Then `song`, `artist` and `playlist` are each rebuilt by
 * creating `_new_x`, copying, dropping and renaming, which also removes any column missing from
 * the new definition. The views are dropped first and recreated after the rebuilds, and the spec's
 * hook runs last on the final schema.
 */
package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migración 16 -> 17: Parámetros de endpoints en playlist y columnas nuevas en album y format.
 */
final class InternalDatabase_AutoMigration_16_17_Impl extends Migration {
  /**
   * Post-migration hook, invoked once at the end of migrate.
   */
  private final AutoMigrationSpec callback = new Migration16To17();

  public InternalDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  /**
   * Aplica cambios de esquema para migrar la base de datos desde la versión 16 a la 17.
   *
   * <p>Eliminara y recreara vistas existentes, añadira columnas nuevas a `album`, `playlist`,
   * y `format`, reconstruira tablas (`song`, `artist`, `playlist`) con definiciones
   * actualizadas y el indice de `song`, y luego invoca el paso posterior a la migracion
   * definido en `callback`.</p>
   *
   * @param db la instancia de SupportSQLiteDatabase sobre la cual se ejecutan las sentencias SQL
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Without IF EXISTS, these statements throw if a view is absent, so version 16 must have all
    // three views.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    db.execSQL("ALTER TABLE `album` ADD COLUMN `likedDate` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `album` ADD COLUMN `inLibrary` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `remoteSongCount` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `playEndpointParams` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `shuffleEndpointParams` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `radioEndpointParams` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `format` ADD COLUMN `playbackUrl` TEXT DEFAULT NULL");
    // `_new_song` defines neither `isLocal` nor `localPath`, so the values those columns held
    // after the 15 to 16 step are dropped along with the old table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_song` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `thumbnailUrl` TEXT, `albumId` TEXT, `albumName` TEXT, `year` INTEGER, `date` INTEGER, `dateModified` INTEGER, `liked` INTEGER NOT NULL, `likedDate` INTEGER, `totalPlayTime` INTEGER NOT NULL, `inLibrary` INTEGER, `dateDownload` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_song` (`id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`year`,`date`,`dateModified`,`liked`,`likedDate`,`totalPlayTime`,`inLibrary`,`dateDownload`) SELECT `id`,`title`,`duration`,`thumbnailUrl`,`albumId`,`albumName`,`year`,`date`,`dateModified`,`liked`,`likedDate`,`totalPlayTime`,`inLibrary`,`dateDownload` FROM `song`");
    db.execSQL("DROP TABLE `song`");
    db.execSQL("ALTER TABLE `_new_song` RENAME TO `song`");
    // Recreated because dropping `song` removed its index.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_albumId` ON `song` (`albumId`)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_artist` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT, `channelId` TEXT, `lastUpdateTime` INTEGER NOT NULL, `bookmarkedAt` INTEGER, PRIMARY KEY(`id`))");
    // All six columns of the new definition are copied, including `channelId` and `bookmarkedAt`.
    db.execSQL("INSERT INTO `_new_artist` (`id`,`name`,`thumbnailUrl`,`channelId`,`lastUpdateTime`,`bookmarkedAt`) SELECT `id`,`name`,`thumbnailUrl`,`channelId`,`lastUpdateTime`,`bookmarkedAt` FROM `artist`");
    db.execSQL("DROP TABLE `artist`");
    db.execSQL("ALTER TABLE `_new_artist` RENAME TO `artist`");
    // `isLocal` is not part of the new definition and disappears, while `isEditable` keeps its
    // default of true for rows inserted without it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_playlist` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `browseId` TEXT, `createdAt` INTEGER, `lastUpdateTime` INTEGER, `isEditable` INTEGER NOT NULL DEFAULT true, `bookmarkedAt` INTEGER, `remoteSongCount` INTEGER, `playEndpointParams` TEXT, `shuffleEndpointParams` TEXT, `radioEndpointParams` TEXT, PRIMARY KEY(`id`))");
    // `remoteSongCount` and the three endpoint columns are not copied, so they are null in every
    // row, as they were right after the ALTERs above.
    db.execSQL("INSERT INTO `_new_playlist` (`id`,`name`,`browseId`,`createdAt`,`lastUpdateTime`,`isEditable`,`bookmarkedAt`) SELECT `id`,`name`,`browseId`,`createdAt`,`lastUpdateTime`,`isEditable`,`bookmarkedAt` FROM `playlist`");
    db.execSQL("DROP TABLE `playlist`");
    db.execSQL("ALTER TABLE `_new_playlist` RENAME TO `playlist`");
    // Recreated only after all three renames, so the views resolve against the rebuilt tables.
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
    // Runs last so the hook sees the rebuilt tables, the index and the views.
    callback.onPostMigrate(db);
  }
}
