/*
 * Describes an upgrade or review prompt: its timing in days after install and after dismissal, and
 * its texts. The positive and negative choice texts are private and are read only through the
 * getters below.
 */
package com.callavia.android.appsetup.model

import android.content.Context
import com.callavia.android.R

data class Prompt(
  val type: Type,
  val id: String,
  val action: Int,
  val daysAfterInstall: Int,
  val title: String,
  val description: String,
  val requireUpgrade: Boolean = false,
  val feedbackLink: String = "",
  val simpleMode: Boolean = false,
  val daysAfterDismiss: Int,
  private val positiveTitle: String,
  private val positiveDescription: String,
  private val negativeTitle: String,
  private val negativeDescription: String
) {
  enum class Type {
    UPGRADE, REVIEW
  }

  /**
   * Each getter returns the stored text unless it is empty, in which case it uses the string
   * resource instead; ifEmpty does not treat blanks as empty, so a text of only spaces is kept.
   */
  fun getPositiveTitle(context: Context) =
    positiveTitle.ifEmpty { context.getString(R.string.review_like_title) }

  fun getPositiveDescription(context: Context) =
    positiveDescription.ifEmpty { context.getString(R.string.review_like_message) }

  fun getNegativeTitle(context: Context) =
    negativeTitle.ifEmpty { context.getString(R.string.review_not_like_title) }

  fun getNegativeDescription(context: Context) =
    negativeDescription.ifEmpty { context.getString(R.string.review_not_like_message) }
}
