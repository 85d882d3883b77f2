/*
 * Reads a classpath resource into one string and parses it with Gson into a JSON object or array.
 */
package ru.dorrovel.phrasebook.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.util.Scanner

object ResourceUtils {
    @JvmStatic
    fun readResource(resourceName: String, charsetName: String): String {
        // "\\A" matches only the start of input, so next() returns the whole stream
        val scanner = Scanner(ResourceUtils::class.java.getResourceAsStream(resourceName), charsetName)
            .useDelimiter("\\A")
        // The whole stream comes back as one token. An empty resource has no token, so next()
        // throws NoSuchElementException.
        val content = scanner.next()
        scanner.close()
        return content
    }

    /**
     * asJsonObject throws if the top-level JSON value is not an object; loadJsonArray likewise
     * requires an array.
     */
    fun loadJsonObject(path: String): JsonObject = getJsonElement(readResource(path, "UTF-8")).asJsonObject

    fun loadJsonArray(path: String): JsonArray = getJsonElement(readResource(path, "UTF-8")).asJsonArray

    private fun getJsonElement(json: String?): JsonElement = JsonParser.parseString(json)
}
