package com.callavia.bloxsdk

import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedList
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetListType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

// A list embedded in an editorial asset's content: one with no format is read as unordered, its items kept
class BLOXAssetEmbeddedListTest {

    @Test
    fun listWithNoFormatIsUnordered() {
        val list = BLOXAssetEmbeddedList(JSONObject("""{"type": "list", "content": ["Shiba", "Akita"]}"""))
        assertEquals(BLOXAssetListType.unordered, list.format)
        assertEquals(listOf("Shiba", "Akita"), list.items)
    }
}
