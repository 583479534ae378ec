/*
 * Holds one immutable set of values: the list of tab settings, on/off flags for the onboarding,
 * login, notification, topics, weather and reader-experience sections, whether an account is
 * required, and the text and image-URL strings shown in each section and on the subscription
 * screen.
 */
package com.callavia.android.appsetup.model

/**
 * No parameter has a default and none is nullable, so every value must be supplied at
 * construction. Because every property is val, change a setting with copy, e.g. copy(showWeather =
 * false), which keeps all other fields. Equality, hashCode, toString and componentN follow this
 * parameter order, so reordering parameters breaks positional calls and destructuring.
 */
data class Navigation(val tabs: List<TabSettings>,

                      val showOnboarding: Boolean,
                      val requireAccount: Boolean,

                      val showLogin: Boolean,
                      val loginTitle: String,
                      val loginDescription: String,
                      val rememberMe: String,

                      val showNotification: Boolean,
                      val notificationImageUrl: String,
                      val notificationHeaderTitle: String,
                      val notificationHeaderDescription: String,
                      val notificationCtrTitle: String,
                      val notificationCtrSubtitle: String,
                      val notificationButtonText: String,

                      val showTopics: Boolean,
                      val topicsImageUrl: String,
                      val topicsHeaderTitle: String,
                      val topicsHeaderDescription: String,
                      val topicsCtrTitle: String,
                      val topicsCtrSubtitle: String,
                      val topicsButtonText: String,

                      val showWeather: Boolean,
                      val weatherImageUrl: String,
                      val weatherHeaderTitle: String,
                      val weatherHeaderDescription: String,
                      val weatherCtrTitle: String,
                      val weatherCtrSubtitle: String,
                      val weatherButtonText: String,

                      val showReaderExperience: Boolean,
                      val readerExperienceTitle1: String,
                      val readerExperienceDescription1: String,
                      val readerExperienceTitle2: String,
                      val readerExperienceDescription2: String,

                      val subscriptionImageUrl: String,
                      val subscriptionTitle: String,
                      val subscriptionSubtitle: String,
                      val subscriptionPageStyle: String,
                      val subscriptionDetailsTitle: String,
                      val subscriptionsDetailsSubtitle: String,
                      val subscriptionDisclaimer: String
)
