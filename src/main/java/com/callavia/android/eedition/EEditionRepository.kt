/*
 * Declares the suspending data source for e-edition screens: publications, editions of a
 * publication, pages of an edition, one page's detail, and a merged PDF lookup.
 */
package com.callavia.android.eedition

import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication

interface EEditionRepository {

  suspend fun getPublications(): List<Publication>

  suspend fun getEditions(pubId: String): List<Edition>

  /**
   * The pair's first element is a status string and the second a file string, in that order.
   */
  suspend fun getPdfFile(id: String): Pair<String, String>

  suspend fun getPages(id: String): List<PageModel>

  suspend fun getPageDetail(id: String): PageDetail
}
