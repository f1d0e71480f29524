package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migración 15 -> 16: Campos locales y metadata remota (set_video_id).
 */
final class InternalDatabase_AutoMigration_15_16_Impl extends Migration {
  public InternalDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  /**
   * Aplica cambios de esquema para migrar la base de datos SQLite de la versión 15 a la 16.
   *
   * Modifica la entidad `song` (añade isLocal y localPath), `artist` (añade channelId), `album`
   * (añade playlistId), `playlist` (añade isEditable, isLocal, bookmarkedAt) y `playlist_song_map`
   * (añade setVideoId), crea la tabla `set_video_id` y recrea las vistas requeridas.
   *
   * @param db la instancia de SupportSQLiteDatabase sobre la cual se ejecutan las sentencias SQL
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. false and
    // true are stored as 0 and 1, so every existing song starts with isLocal 0.
    db.execSQL("ALTER TABLE `song` ADD COLUMN `isLocal` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `song` ADD COLUMN `localPath` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `artist` ADD COLUMN `channelId` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `album` ADD COLUMN `playlistId` TEXT DEFAULT NULL");
    // Every existing playlist becomes editable (1) and non-local (0).
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `isEditable` INTEGER NOT NULL DEFAULT true");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `isLocal` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `playlist` ADD COLUMN `bookmarkedAt` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `playlist_song_map` ADD COLUMN `setVideoId` TEXT DEFAULT NULL");
    // Holds one row per videoId, and setVideoId may be NULL. IF NOT EXISTS leaves an existing
    // table as it is.
    db.execSQL("CREATE TABLE IF NOT EXISTS `set_video_id` (`videoId` TEXT NOT NULL, `setVideoId` TEXT, PRIMARY KEY(`videoId`))");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
