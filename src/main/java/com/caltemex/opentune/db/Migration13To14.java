package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 13 to 14; it does no work after the migration's SQL.
 */
class Migration13To14 implements AutoMigrationSpec {
}
