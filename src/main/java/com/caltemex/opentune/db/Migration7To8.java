package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 7 to 8; it does no work after the migration's SQL.
 */
class Migration7To8 implements AutoMigrationSpec {
}
