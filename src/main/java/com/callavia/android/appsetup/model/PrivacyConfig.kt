/*
 * Holds the display labels and link URLs for privacy policy, terms of use, about us, and a contact
 * email.
 */
package com.callavia.android.appsetup.model

data class PrivacyConfig(
  val privacyPolicyLabel: String,
  val privacyPolicyUrl: String,
  val termsOfUseLabel: String,
  val termsOfUseUrl: String,
  val aboutUsLabel: String,
  val aboutUsUrl: String,
  val contactUsLabel: String,
  val contactUsEmail: String
)
