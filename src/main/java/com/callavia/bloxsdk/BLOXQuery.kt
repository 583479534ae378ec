/*
 * Sends editorial search and single-asset requests through a Retrofit `AppDataService` created
 * from `API.retrofit`, and reports each outcome to the caller's listener once the enqueued call
 * completes. Search sends the response body to Gson as text to build an `EditorialSearchModel`.
 * Get reads the body's "type" field and builds the matching asset class from an org.json
 * `JSONObject`. Both handle failure the same way: a non-success status or a missing body yields
 * "Error" plus the status code, replaced by the error body's "message" field when that body
 * parses, and a transport failure passes on the throwable's message.
 */
package com.callavia.bloxsdk

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Constants.BLOXSDK
import com.callavia.bloxsdk.Listener.EditorialGetListener
import com.callavia.bloxsdk.Listener.EditorialSearchListener
import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXArticleAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXAudioAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXCollectionAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXHTMLAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXImageAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXLinkAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXPDFAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType.BLOXTableAsset
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetType
import com.callavia.bloxsdk.Model.Editorial.BLOXVideoAsset
import com.callavia.bloxsdk.Model.EditorialSearch.EditorialSearchModel

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BLOXQuery {

    fun getEditorialSearch(query: String, editorialSearchListener: EditorialSearchListener) {
        // The query text goes after "?" unchanged, so it must already be encoded, in the form
        // `BLOXQueryRequest.buildRequest` returns, such as "l=11&o=0&t=article".
        val url =  BLOXSDK.DOMAIN + "tncms/webservice/v1/editorial/search?$query"
        val call =
            API.retrofit.create(AppDataService::class.java).getEditorialSearch(url)
        // The `!!` throws a NullPointerException before any listener call if the service method
        // returned null.
        call!!.enqueue(object: Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                if(response.isSuccessful && response.body() != null){
                    Log.d("APITest-Edito-Succ:", "" + response.body())
                    // The body is turned back into a JSON string and parsed a second time by Gson
                    // into `EditorialSearchModel`.
                    editorialSearchListener.onSuccess(Gson().fromJson(response.body().toString(), EditorialSearchModel::class.java))
                }else{
                    var error = "Error" + response.code()
                    try {
                        // A JSON error body without "message" makes `optString` return an empty
                        // string, which replaces the status text. A null or non-JSON body throws
                        // instead and leaves for example "Error404".
                        error = JSONObject(response.errorBody()!!.string()).optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    editorialSearchListener.onFailed(error)
                }
            }

            override fun onFailure(
                call: Call<JsonObject?>,
                throwable: Throwable
            ) {
                Log.d("APITest-Edito-Fail:", "" + throwable.message)
                // Throwable messages can be null, so `onFailed` may receive null here.
                editorialSearchListener.onFailed(throwable.message)
            }
        })
    }

    fun getEditorialGet(editorialId: String, appContent: Boolean, editorialGetListener: EditorialGetListener) {
        val call = API.retrofit.create(AppDataService::class.java).getEditorialGet(editorialId, appContent)
        call!!.enqueue(object: Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                if(response.isSuccessful && response.body() != null){
                    Log.d("APITest-Edito-Succ:", "" + response.body())

                    val json = JSONObject(response.body().toString())
                    // Types that `fromValue` cannot match fall through to the else branch and
                    // produce a null asset.
                    val type = BLOXAssetType.fromValue(json.optString("type"))
                    var baseObject:BLOXAsset?
                    baseObject = when (type) {
                        BLOXAssetType.ARTICLE -> {
                            BLOXArticleAsset(json)
                        }
                        BLOXAssetType.IMAGE -> {
                            BLOXImageAsset(json)
                        }
                        BLOXAssetType.COLLECTION -> {
                            BLOXCollectionAsset(json)
                        }
                        BLOXAssetType.HTML -> {
                            BLOXHTMLAsset(json)
                        }
                        BLOXAssetType.PDF -> {
                            BLOXPDFAsset(json)
                        }
                        BLOXAssetType.TABLE -> {
                            BLOXTableAsset(json)
                        }
                        BLOXAssetType.AUDIO -> {
                            BLOXAudioAsset(json)
                        }
                        BLOXAssetType.LINK -> {
                            BLOXLinkAsset(json)
                        }
                        BLOXAssetType.VIDEO -> {
                            BLOXVideoAsset(json)
                        }
                        // Polls are built as HTML assets and YouTube items as video assets, so the
                        // object's class alone does not identify those types.
                        BLOXAssetType.POLL -> {
                            BLOXHTMLAsset(json)
                        }
                        BLOXAssetType.YOUTUBE -> {
                            BLOXVideoAsset(json)
                        }
                        else -> null
                    }
                    // The type is passed beside the object, so a caller receiving a null asset can
                    // still see which type had no mapping.
                    editorialGetListener.onSuccess(type, baseObject)
                }else{
                    var error = "Error" + response.code()
                    try {
                        error = JSONObject(response.errorBody()!!.string()).optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    editorialGetListener.onFailed(error)
                }
            }

            override fun onFailure(
                call: Call<JsonObject?>,
                throwable: Throwable
            ) {
                Log.d("APITest-Edito-Fail:", "" + throwable.message)
                editorialGetListener.onFailed(throwable.message)
            }
        })
    }
}
