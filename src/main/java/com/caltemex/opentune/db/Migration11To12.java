package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 11 to 12; it does no work after the migration's SQL.
 */
class Migration11To12 implements AutoMigrationSpec {
}
