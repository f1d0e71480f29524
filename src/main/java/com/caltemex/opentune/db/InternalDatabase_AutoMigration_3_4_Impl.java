package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class InternalDatabase_AutoMigration_3_4_Impl extends Migration {
  public InternalDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  /**
   * Migra el esquema de la base de datos de la versión 3 a la versión 4 añadiendo la tabla de letras.
   *
   * Ejecuta las sentencias DDL que eliminan las vistas antiguas, crean la tabla `lyrics` y vuelve a crear las vistas.
   *
   * @param db la instancia SupportSQLiteDatabase sobre la cual se ejecutan las sentencias.
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Views are dropped before the new table is created and recreated after it.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // Holds one lyrics row per id. The lyrics text is NOT NULL, so a row cannot hold an empty
    // value as NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `lyrics` (`id` TEXT NOT NULL, `lyrics` TEXT NOT NULL, PRIMARY KEY(`id`))");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
