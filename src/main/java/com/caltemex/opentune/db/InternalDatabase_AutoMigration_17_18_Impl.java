package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migración 17 -> 18: Tabla de playCount.
 */
final class InternalDatabase_AutoMigration_17_18_Impl extends Migration {
  public InternalDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  /**
   * Migra el esquema de la base de datos de la versión 17 a la 18 ejecutando las
   * sentencias DDL necesarias.
   *
   * Esta migración elimina las vistas sorted_song_artist_map, sorted_song_album_map
   * y playlist_song_map_preview, crea la tabla playCount si no existe y vuelve a
   * crear las tres vistas.
   *
   * @param db la instancia de SupportSQLiteDatabase sobre la cual se ejecutan las sentencias SQL
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Views are dropped first and recreated last, so the schema ends matching version 18.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // The key (song, year, month) allows one count per song per month, and inserting the same
    // triple again conflicts. For example, a song played in two different months has two rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `playCount` (`song` TEXT NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`song`, `year`, `month`))");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
