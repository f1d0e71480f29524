package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 16 to 17; it does no work after the migration's SQL.
 */
class Migration16To17 implements AutoMigrationSpec {
}
