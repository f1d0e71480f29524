package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 9 to 10; it does no work after the migration's SQL.
 */
class Migration9To10 implements AutoMigrationSpec {
}
