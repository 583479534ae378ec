/*
 * Success delivers a non-null search model; failure delivers a nullable error text.
 */
package com.callavia.bloxsdk.Listener

import com.callavia.bloxsdk.Model.EditorialSearch.EditorialSearchModel

interface EditorialSearchListener {
    fun onSuccess(editorialSearchModel: EditorialSearchModel)
    fun onFailed(error:String?)
}
