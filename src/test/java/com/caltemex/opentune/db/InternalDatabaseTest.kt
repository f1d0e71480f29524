/*
 * Tests the migrations by writing a version 2 database file by hand before each test, opening it
 * through InternalDatabase.open and reading rows back at version 19. One test lets Room migrate
 * straight from version 2. The other first takes the file to version 15 with a plain open helper
 * that runs part of the same migration array, then lets Room finish the upgrade.
 */
package com.caltemex.opentune.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InternalDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The tables and views that the migrations from version 2 read, with a few rows.
    @Before
    fun writeVersion2() {
        // getDatabasePath does not create the directory, and a fresh Robolectric environment may
        // not have it yet, so it is made before the file is opened.
        val file = context.getDatabasePath(InternalDatabase.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE song (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, duration INTEGER NOT NULL, thumbnailUrl TEXT, albumId TEXT, albumName TEXT, liked INTEGER NOT NULL, totalPlayTime INTEGER NOT NULL, download_state INTEGER NOT NULL, create_date INTEGER NOT NULL, modify_date INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE artist (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, thumbnailUrl TEXT, lastUpdateTime INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE album (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, year INTEGER, thumbnailUrl TEXT, songCount INTEGER NOT NULL, duration INTEGER NOT NULL, lastUpdateTime INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE playlist (id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL)")
            db.execSQL("CREATE TABLE song_artist_map (songId TEXT NOT NULL, artistId TEXT NOT NULL, position INTEGER NOT NULL, PRIMARY KEY(songId, artistId))")
            db.execSQL("CREATE TABLE song_album_map (songId TEXT NOT NULL, albumId TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(songId, albumId))")
            db.execSQL("CREATE TABLE playlist_song_map (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, playlistId TEXT NOT NULL, songId TEXT NOT NULL, position INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE download (id TEXT NOT NULL PRIMARY KEY)")
            db.execSQL("CREATE VIEW sorted_song_artist_map AS SELECT * FROM song_artist_map ORDER BY position")
            db.execSQL("CREATE VIEW playlist_song_map_preview AS SELECT * FROM playlist_song_map WHERE position <= 3 ORDER BY position")
            // A shared insert in which only id, title, albumId and totalPlayTime vary: s1 gets a
            // play time of 4000 and album al1, while s2 gets 0 and no album.
            val song = "INSERT INTO song VALUES (?, ?, 200, NULL, ?, NULL, 0, ?, 0, 1, 1)"
            db.execSQL(song, arrayOf("s1", "First", "al1", 4000))
            db.execSQL(song, arrayOf("s2", "Second", null, 0))
            db.execSQL("INSERT INTO artist VALUES (?, ?, NULL, 1)", arrayOf("ar1", "Singer"))
            db.execSQL("INSERT INTO album VALUES (?, ?, 2020, NULL, 1, 200, 1)", arrayOf("al1", "Record"))
            db.execSQL("INSERT INTO playlist VALUES (?, ?)", arrayOf("p1", "Mix"))
            db.execSQL("INSERT INTO song_artist_map VALUES (?, ?, 0)", arrayOf("s1", "ar1"))
            db.execSQL("INSERT INTO song_album_map VALUES (?, ?, 0)", arrayOf("s1", "al1"))
            // Position 1 passes the preview view's position <= 3 filter, so s2 must still show in
            // playlist_song_map_preview after the upgrade.
            db.execSQL("INSERT INTO playlist_song_map (playlistId, songId, position) VALUES (?, ?, 1)", arrayOf("p1", "s2"))
            // Room reads the file's version from this user_version, so the whole chain from
            // version 2 runs on the next open.
            db.version = 2
        }
    }

    /**
     * Opening goes through the app's own open, so the real migration array is used. Reading
     * writableDatabase triggers the upgrade, and the version check proves Room reached 19 before
     * check runs. The database is closed even when an assertion fails.
     */
    private fun <T> openAtVersion19(check: (SupportSQLiteDatabase) -> T): T {
        val database = InternalDatabase.open(context)
        try {
            val db = database.openHelper.writableDatabase
            assertEquals(19, db.version)
            return check(db)
        } finally {
            database.close()
        }
    }

    /**
     * Each cell is read as a string, so an integer such as 4000 comes back as "4000" and SQL NULL
     * comes back as null, and rows compare with plain lists.
     */
    private fun SupportSQLiteDatabase.rows(sql: String, vararg args: Any?): List<List<String?>> =
        query(sql, args).use { cursor ->
            List(cursor.count) { row ->
                cursor.moveToPosition(row)
                List(cursor.columnCount) { cursor.getString(it) }
            }
        }

    @Test
    fun aVersion2DatabaseIsMigratedTo19WithItsRows() = openAtVersion19 { db ->
        assertEquals(listOf(listOf("s1", "First", "4000"), listOf("s2", "Second", "0")),
            db.rows("SELECT id, title, totalPlayTime FROM song ORDER BY id"))
        // The version 2 album table has no themeColor, so the upgrade adds it and leaves it null
        // for the existing row.
        assertEquals(listOf(listOf("Record", null)), db.rows("SELECT title, themeColor FROM album WHERE id = ?", "al1"))
        // Like isEditable below, songCount is missing at version 2; the rows that existed before
        // read 0 and 1 for them.
        assertEquals(listOf(listOf("Singer", "0")), db.rows("SELECT name, songCount FROM artist WHERE id = ?", "ar1"))
        assertEquals(listOf(listOf("Mix", "1")), db.rows("SELECT name, isEditable FROM playlist WHERE id = ?", "p1"))
        // sorted_song_album_map is created by the migrations and lists s1, the one row in
        // song_album_map.
        assertEquals(listOf(listOf("s1")), db.rows("SELECT songId FROM sorted_song_album_map"))
        assertEquals(listOf(listOf("s2")), db.rows("SELECT songId FROM playlist_song_map_preview"))
        // Lists every table and view by name, leaving out the two bookkeeping tables kept by
        // Android and SQLite, so adding or dropping any table or view breaks this test.
        val schema = db.rows("SELECT type, name FROM sqlite_master WHERE type IN (?, ?) AND name NOT IN (?, ?) ORDER BY name",
            "table", "view", "android_metadata", "sqlite_sequence")
        assertEquals(
            listOf("album", "artist", "event", "format", "lyrics", "playCount", "playlist", "playlist_song_map", "playlist_song_map_preview",
                "related_song_map", "room_master_table", "set_video_id", "song", "song_album_map", "song_artist_map",
                "sorted_song_album_map", "sorted_song_artist_map"),
            schema.map { it[1] })
        // Of the listed names, exactly three must be views.
        assertEquals(3, schema.count { it[0] == "view" })
    }

    @Test
    fun aDatabaseAtVersion15IsMigratedTo19() {
        // A plain open helper at version 15 runs only the migrations that end at or below 15,
        // taking the version 2 file from setup up to 15 without Room.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(InternalDatabase.DATABASE_NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(15) {
                    // onCreate does nothing because setup already made the file, so only onUpgrade
                    // from version 2 runs.
                    override fun onCreate(db: SupportSQLiteDatabase) = Unit
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        InternalDatabase.MIGRATIONS.filter { it.endVersion <= newVersion }.forEach { it.migrate(db) }
                    }
                })
                .build()
        )
        // Getting the writable database runs onUpgrade and stamps version 15; closing the helper
        // releases the file before Room opens it.
        helper.writableDatabase
        helper.close()
        // Room now applies only the steps from 15 to 19. Row s1 keeps its title with a null
        // likedDate, and playCount exists but is empty.
        openAtVersion19 { db ->
            assertEquals(listOf(listOf("First", null)), db.rows("SELECT title, likedDate FROM song WHERE id = ?", "s1"))
            assertEquals(listOf(listOf("0")), db.rows("SELECT count(*) FROM playCount"))
        }
    }
}
