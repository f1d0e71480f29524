package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 5 to 6; it does no work after the migration's SQL.
 */
class Migration5To6 implements AutoMigrationSpec {
}
