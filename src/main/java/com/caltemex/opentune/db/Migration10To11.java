package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 10 to 11; it does no work after the migration's SQL.
 */
class Migration10To11 implements AutoMigrationSpec {
}
