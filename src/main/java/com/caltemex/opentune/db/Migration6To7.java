package com.caltemex.opentune.db;

import androidx.room.migration.AutoMigrationSpec;

/**
 * The spec of the migration from version 6 to 7; it does no work after the migration's SQL.
 */
class Migration6To7 implements AutoMigrationSpec {
}
