package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migración 14 -> 15: nuevos campos año/fechas en `song`.
 */
final class InternalDatabase_AutoMigration_14_15_Impl extends Migration {
  public InternalDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  /**
   * Aplica los cambios de esquema necesarios en la base de datos SQLite para llevar el esquema de versión 14 a la versión 15.  Específicamente realiza las operaciones  SQL para eliminar vistas existentes, añadir varias columnas opcionales a la tabla `song` y volver a crear las vistas utilizadas por la aplicación.
   *
   * @param db la instancia abierta de SupportSQLiteDatabase en la que se ejecutan las declaraciones DDL
   */
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Views are dropped before the ALTERs and recreated after them, so their definitions match
    // version 15.
    db.execSQL("DROP VIEW sorted_song_artist_map");
    db.execSQL("DROP VIEW sorted_song_album_map");
    db.execSQL("DROP VIEW playlist_song_map_preview");
    // Only nullable columns are added, so existing rows need no copy. Each existing song gets NULL
    // in all five columns.
    db.execSQL("ALTER TABLE `song` ADD COLUMN `year` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `song` ADD COLUMN `date` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `song` ADD COLUMN `dateModified` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `song` ADD COLUMN `likedDate` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `song` ADD COLUMN `dateDownload` INTEGER DEFAULT NULL");
    db.execSQL("CREATE VIEW `sorted_song_artist_map` AS SELECT * FROM song_artist_map ORDER BY position");
    db.execSQL("CREATE VIEW `sorted_song_album_map` AS SELECT * FROM song_album_map ORDER BY `index`");
    // No post-migrate step follows; the migration ends with the views.
    db.execSQL("CREATE VIEW `playlist_song_map_preview` AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position");
  }
}
