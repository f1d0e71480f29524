package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 12 to 13; it does no work after the migration's SQL.
 */
class Migration12To13 implements AutoMigrationSpec {
}
