/*
 * Reads a semicolon-separated classpath resource and turns each line into a Place entity that has
 * not been saved yet. The whole file is read as UTF-8 and split into lines, and each line's ten
 * columns are parsed by position. AppDatabase's creation callback passes the resulting list to the
 * DAO insert. A missing or empty resource gives an empty list.
 */
package com.caldetor.castleway.data.datasource

import com.caldetor.castleway.data.db.entity.places.Place
import com.caldetor.castleway.data.internal.Language
import com.caldetor.castleway.utils.log

object LocalDataSource {

    fun getPlaces(fileName: String): List<Place> {
        log("getPlaces: called.")
        // A missing resource returns null, which becomes an empty string and leads to the empty
        // branch.
        val resource = this::class.java.getResource(fileName)
        val fileContent = resource?.readBytes()?.toString(Charsets.UTF_8) ?: ""
        if (fileContent.isNotEmpty()) {
            val placeList = arrayListOf<Place>()
            var lineCount = 0

            // The try wraps the whole loop, so the first bad line stops all parsing. Places parsed
            // before that line are still returned, and lineCount then holds the 1-based number of
            // the failing line.
            try {
                val listLines = fileContent.reader().readLines()

                for (line in listLines) {
                    lineCount++
                    // Columns: category;language;teutonic;eagles;name;image;lat;lng;address;description
                    val columns = line.split(";")
                    val categoryId = columns[0].toInt()
                    // Language codes in the file start at 1, but Language ordinals start at 0, so
                    // code 1 maps to values()[0]. An out-of-range code throws and ends parsing.
                    val language = Language.values()[columns[1].toInt() - 1]
                    // Only the value 1 means true; any other integer gives false.
                    val teutonic = columns[2].toInt() == 1
                    val eagles = columns[3].toInt() == 1
                    val name = columns[4]
                    val image = columns[5]

                    val latitude = columns[6].toDouble()
                    val longitude = columns[7].toDouble()
                    val address = columns[8]
                    // Each * becomes a blank line followed by a "* " bullet, and ## becomes a
                    // blank line. For example, "Intro*Tower" becomes "Intro", a blank line, then
                    // "* Tower".
                    val description = columns[9]
                        .replace("*", "\n\n* ")
                        .replace("##", "\n\n")

                    log("getPlaces: $name added.")

                    // A locationUpdateTime of 0 makes the DAO's update queries select this row.
                    // The id is left at 0 so Room generates it.
                    val place =
                        Place(
                            name = name,
                            image = image,
                            address = address,
                            description = description,
                            latitude = latitude,
                            longitude = longitude,
                            categoryId = categoryId,
                            language = language,
                            teutonic = teutonic,
                            eagles = eagles,
                            locationUpdateTime = 0,
                        )

                    placeList.add(place)
                }
            } catch (e: Exception) {
                log("getPlaces: Error occurred at line: $lineCount. \nError: ${e.message}")
            }

            // After an error, lineCount includes the failing line, so it is one more than the
            // number of places read.
            log("getPlaces: Imported lines $lineCount")
            log("getPlaces: Read lines ${placeList.size}")
            return placeList

        } else {
            log("getPlaces: $fileName Places file is EMPTY!")
        }

        return listOf()
    }

}
