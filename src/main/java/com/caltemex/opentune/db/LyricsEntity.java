package com.caltemex.opentune.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the lyrics table, whose shape the migration from version 3 to 4 gives.
 */
@Entity(tableName = "lyrics")
public class LyricsEntity {
  @PrimaryKey
  @NonNull
  public String id = "";

  @NonNull
  public String lyrics = "";
}
