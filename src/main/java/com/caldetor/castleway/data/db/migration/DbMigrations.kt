/*
 * Room migration from schema version 1 to 2 that changes no tables or columns and only corrects
 * data in existing rows of the places table.
 */
package com.caldetor.castleway.data.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DbMigrations {
    /**
     * Each statement matches both name variants, or a name plus an address, so rows that match
     * nothing stay unchanged and running it again sets the same values.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                " UPDATE places SET lat = \"50.1947127\", lng = \"18.7701566\"\n" +
 		        "                WHERE name = \"Zamek Chudów\" OR name = \"Castle Chudów\""
            )
            database.execSQL(
                " UPDATE places SET lat = \"51.2435747\", lng = \"16.8525585\"\n" +
                        "                WHERE name = \"Zamek Uraz\" OR name = \"Castle Uraz\""
            )
            // The address condition limits the rename to the Jelenia Góra row, so the same-named
            // row with address 77-330 Czarne keeps its name for the updates below.
            database.execSQL(
                " UPDATE places SET name = \"Castle Czarne Jelenia Góra\"\n" +
 		        "                WHERE name =\"Castle Czarne\" and address = \"Strumykowa 2, 58-500 Jelenia Góra\""
            )
            database.execSQL(
                " UPDATE places SET name = \"Zamek Czarne Jelenia Góra\"\n" +
 		        "                WHERE name =\"Zamek Czarne\" and address = \"Strumykowa 2, 58-500 Jelenia Góra\""
            )
            database.execSQL(
                " UPDATE places SET image_preview = \"czarnekrzyzacki.jpg\"\n" +
                "                WHERE name =\"Zamek Czarne\" and address = \"77-330 Czarne\""
            )
            database.execSQL(
                " UPDATE places SET image_preview = \"czarnekrzyzacki.jpg\"\n" +
                "                WHERE name =\"Castle Czarne\" and address = \"77-330 Czarne\""
            )
        }
    }
}
