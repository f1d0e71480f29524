package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_2_3_Impl extends Migration {
  public InternalDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  /**
   * Migra el esquema de la base de datos de la versión 2 a la versión 3 ejecutando las sentencias DDL necesarias.
   *
   * Esta migración elimina la vista `sorted_song_artist_map`, elimina la vista
   * `playlist_song_map_preview`, crea la tabla `format` y crea de nuevo
   * `sorted_song_artist_map` y `playlist_song_map_preview`.
   *
   * @param db la instancia de SupportSQLiteDatabase sobre la cual se ejecutan las sentencias SQL.
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Only these two views are dropped here, and the same two are recreated below.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // format is keyed by id, with one row per id. sampleRate and loudnessDb are the only nullable
    // columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `format` (`id` TEXT NOT NULL, `itag` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `codecs` TEXT NOT NULL, `bitrate` INTEGER NOT NULL, `sampleRate` INTEGER, `contentLength` INTEGER NOT NULL, `loudnessDb` REAL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    // The preview keeps only rows whose position is at most 3, ordered by position.
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
