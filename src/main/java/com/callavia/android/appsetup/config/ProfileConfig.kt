/*
 * Reads the JSON profile configuration stored in Prefs.profileConfig and turns it into topics,
 * subscription product ids, prompts, deep-link actions, section lists, header logos, privacy
 * links, experiment flags and weather settings. List results are parsed on first use and kept in
 * memory for as long as they stay non-empty. Privacy, experiment and weather data are parsed
 * lazily into nullable fields. Version and logo lookups re-parse the JSON on every call. When the
 * profile supplies nothing, many getters fall back to AppConfig or CustomizationConfig values.
 * clearData empties every cache here and resets the sibling config objects, so the next access
 * reads the current Prefs.profileConfig again.
 */
package com.callavia.android.appsetup.config

import android.content.Context
import android.widget.ImageView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso
import com.callavia.android.AppController
import com.callavia.android.R
import com.callavia.android.appsetup.model.PrivacyConfig
import com.callavia.android.appsetup.model.Prompt
import com.callavia.android.appsetup.model.SiteExperiments
import com.callavia.android.appsetup.model.WeatherSettings
import com.callavia.android.db.Prefs
import com.callavia.android.search.model.ForYouTopic
import com.callavia.android.sections.model.SectionGroup
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.network.getInt
import com.callavia.android.utilities.network.getJsonArray
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parsePrivacyConfig
import com.callavia.android.utilities.network.parsePrompts
import com.callavia.android.utilities.network.parseSectionGroups
import com.callavia.android.utilities.network.parseSiteExperiments
import com.callavia.android.utilities.network.parseWeatherSettings

object ProfileConfig {
    //region variables
    private val prompts = mutableListOf<Prompt>()
    //endregion

    private val sectionGroups = mutableListOf<SectionGroup>()

    /**
     *  Retrieve the forYouTopics array from the profileConfig
     */
    private val forYouTopics = mutableListOf<ForYouTopic>()
    /**
     * Fills the cache only while it is empty, so a profile with no topics is re-parsed on every
     * call. Each top-level topic is added with the flag true and is followed by its sub-topics,
     * which are added with the flag false and carry the top-level topic's name. An exception stops
     * parsing but keeps the entries added so far.
     */
    fun getForYouTopics():MutableList<ForYouTopic>{
        if(forYouTopics.isEmpty()) {
            try {
                val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
                val personalizationObject:JsonObject = rootObject.getJsonObject("personalization")
                val forYouTopics:JsonArray = personalizationObject.getJsonArray("select_topics")
                forYouTopics.forEach {
                    if(it is JsonObject){
                        val topic = it.getString("topic")
                        // The qualified name targets the cache field, because the local val
                        // declared above shadows it inside this block.
                        ProfileConfig.forYouTopics.add(ForYouTopic(topic,
                            it.getString("alternate_name"),
                            true,
                            topic
                        ))
                        val subTopics:JsonArray = it.getJsonArray("sub_topics")
                        subTopics.forEach { entry ->
                            if(entry is JsonObject){
                                ProfileConfig.forYouTopics.add(ForYouTopic(entry.getString("topic"),
                                    entry.getString("alternate_name"),
                                    false,
                                    topic))
                            }
                        }
                    }
                }
            }catch (e:Exception){
                // Errors are only printed, so callers get whatever the cache holds, possibly an
                // empty list.
                e.printStackTrace()
            }
        }

        return forYouTopics
    }

    fun getTopicLabel(context: Context,topic:String):String{
        // "recommended" never comes from the profile, so its label is a string resource. Any other
        // unknown topic yields an empty label.
        if(topic == "recommended") return context.getString(R.string.recommended)
        return getForYouTopics().firstOrNull { it.systemName == topic }?.label?:""
    }

    /**
     * Returns a new list on each call, so callers may change it without touching the cache.
     */
    fun getTopicsForSection(parent: String): MutableList<ForYouTopic> {
        val list = mutableListOf<ForYouTopic>()
        getForYouTopics().forEach {
            if(it.parent == parent){
                list.add(it)
            }
        }
        return list
    }

    /**
     * This is true when no topic has the given parent, because nothing can fail the check.
     */
    fun areAllTopicsSelectedForSection(parent: String):Boolean{
        getForYouTopics().forEach { forYouTopic ->
            if(forYouTopic.parent == parent && !Prefs.isForYouTopicSelected(forYouTopic.systemName)){
                return false
            }
        }
        return true
    }

    /**
     * Retrieve the product_ids array from the profileConfig
     */
    private val productIds = mutableListOf<String>()
    /**
     * Uses the same cache-while-empty pattern as getForYouTopics. Each product entry is read with
     * asString, and an entry that is not a string ends the loop through the catch.
     */
    fun getSubscribeProducts():List<String>{
        if(productIds.isEmpty()){
            try {
                val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
                val platformObject:JsonObject = rootObject.getJsonObject("platform")
                val androidObject:JsonObject = platformObject.getJsonObject("android")
                val subscribeProducts:JsonArray = androidObject.getJsonArray("product_ids")
                subscribeProducts.forEach { productElement ->
                    productIds.add(productElement.asString)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return productIds
    }
    /**
     * The JvmName gives Java callers a getter named subscribeProducts.
     */
    @get:JvmName("subscribeProducts") val subscribeProducts: List<String> get() = getSubscribeProducts()

    /**
     * Parse the prompt data from profile Config
     */
    fun getPrompts():MutableList<Prompt>{
        // On the first fill, each prompt whose stored install date is 0 gets one recorded. Prompts
        // that already have a date keep it.
        if(prompts.isEmpty()) {
            prompts.addAll(parsePrompts(Prefs.profileConfig))
            prompts.forEach {
                if(Prefs.getPromptInstallDate(it.id) == 0L) Prefs.setPromptInstallDate(it.id)
            }
        }
        return prompts
    }

    val upgradeRequiredPrompt:Prompt? get() {
        getPrompts().forEach {
            // The explicit comparison skips prompts where requireUpgrade is null or false. The
            // first match wins.
            if(it.requireUpgrade == true) return it
        }
        return null
    }

    //region package
    fun getActiveProfileVersion():Int{
        try {
            val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
            // The JSON is re-parsed on each call. A missing "package" object or "version" value
            // ends in the catch and gives 0.
            return rootObject.getJsonObject("package").getInt("version")
        }catch (e:Exception){
            e.printStackTrace()
        }
        return 0
    }

    /**
     * The profile's minimum version is compared with the fixed installed version "9.18". For
     * example, a minimum of "9.20" splits into [9,20] and "9.18" into [9,18]. The parts 9 and 9
     * are equal, and 18 < 20 gives true.
     */
    val isUpdateRequired:Boolean get() {
        val feedMinVersion = CustomizationConfig.getAppMinVersion()
        if (feedMinVersion.isNotEmpty()) {
            try {
                // installed app version
                val androidVersion = "9.18"
                val feedMinVersionArray = feedMinVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val androidVersionArray = androidVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // a feed version with more parts counts as newer, otherwise compare part by part
                if (feedMinVersionArray.size > androidVersionArray.size) {
                    // A minimum such as "9.18.1" has three parts against two, so it counts as
                    // newer without any comparison.
                    return true
                }
                androidVersionArray.forEachIndexed { index, s ->
                    if(feedMinVersionArray.size < index + 1) return false
                    // A non-numeric part throws NumberFormatException, which is caught and gives
                    // false.
                    if(s.toInt() > feedMinVersionArray[index].toInt()){
                        return false
                    }
                    if(s.toInt() < feedMinVersionArray[index].toInt()){
                        return true
                    }
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }

        return false
    }
    //endregion

    fun getAppLinkingAction(url:String): String? {
        // Checks run in order, so the first match wins. "followauthor", "section=" and "asset="
        // may appear anywhere in the URL, while the other keywords must end it. Any URL that
        // matches none of them is looked up in the profile's universal_linking list.
        return if (url.endsWith("subscribe")) {
            "subscribe"
        }else if (url.endsWith("login")) {
            "sign-in"
        } else if (url.endsWith("register")) {
            "register"
        } else if (url.endsWith("selecttopics")) {
            "select_topics"
        } else if (url.contains("followauthor")) {
            "follow_author"
        } else if (url.endsWith("editionpublications")) {
            "edition_publications"
        } else if (url.endsWith("selectsections")) {
            "select_sections"
        } else if (url.endsWith("selectpush")) {
            "select_push"
        } else if (url.contains("section=")) {
            "section_name"
        } else if (url.contains("asset=")) {
            "asset"
        } else {
            getConfigLinkingAction(url)
        }
    }

    /**
     * Returns the first configured link whose url, with its first and last characters removed,
     * occurs in the given URL. For example, a configured "/news/" matches any URL containing
     * "news".
     */
    private fun getConfigLinkingAction(url:String): String? {
        try {
            val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
            val links:JsonArray = rootObject.getJsonArray("universal_linking")
            links.forEach {
                if(it is JsonObject){
                    val universalUrl = it.getString("url")
                    val universalAction = it.getString("action")
                    // A configured url shorter than two characters makes substring throw. The
                    // catch then ends the whole search with null.
                    if(url.contains(universalUrl.substring(1,universalUrl.length - 1))){
                        // A "section" action becomes "section_id/<id>" when an id is set,
                        // otherwise "section_suffix/<url>". If both are empty, the plain action
                        // "section" is returned.
                        if(universalAction == "section"){
                            val sectionId = it.getString("app_section_id")
                            if(sectionId.isNotEmpty()){
                                return "section_id/${sectionId}"
                            }else{
                                val sectionUrl = it.getString("app_section_url")
                                if(sectionUrl.isNotEmpty()){
                                    return "section_suffix/${sectionUrl}"
                                }
                            }
                        }
                        return universalAction
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return null
    }

    /**
     * Parse the section data from profile Config
     */
    fun getSectionGroups():MutableList<SectionGroup>{
        // The useNativeBlocks experiment is read only when the cache is filled. A later change in
        // the flag has no effect until clearData runs.
        if(sectionGroups.isEmpty()) {
            if(useNativeBlocks()){
                sectionGroups.addAll(parseSectionGroups(Prefs.profileConfig))
            }else{
                sectionGroups.addAll(AppConfig.sectionGroups)
            }
        }
        return sectionGroups
    }

    /**
     * Builds a new flattened list on every call, so each of the lookups below walks every section
     * of every group.
     */
    fun getAllSectionTopics(): MutableList<SectionTopic> {
        val list = mutableListOf<SectionTopic>()
        getSectionGroups().forEach {
            list.addAll(it.getAllSections())
        }
        return list
    }
    @get:JvmName("allSectionTopics") val allSectionTopics: MutableList<SectionTopic> get() = getAllSectionTopics()

    fun getSectionTopicByUrl(url:String): SectionTopic? {
        getAllSectionTopics().forEach {
            // This is a substring match, so a short or empty argument returns the first topic
            // whose url contains it.
            if(it.url.contains(url)){
                return it
            }
        }
        return null
    }

    fun getSectionTopicByTitle(title:String): SectionTopic? {
        getAllSectionTopics().forEach {
            // Titles are compared ignoring case. The first match is returned.
            if(it.title.equals(title,true)){
                return it
            }
        }
        return null
    }

    fun getSectionTopicById(id:String): SectionTopic? {
        getAllSectionTopics().forEach {
            if(it.id.equals(id,true)){
                return it
            }
        }
        return null
    }

    /**
     * Retrieve the favorite topics label from storage
     * Consolidate all record in Prefs.favoriteTopics list to a sectionTopic object
     */
    fun getFavoriteSectionTopics():MutableList<SectionTopic>{
        // Order follows Prefs.favoriteTopics. The contains check keeps a topic that matches more
        // than one stored title, or a repeated title, from being added twice. Titles here must
        // match exactly, including case.
        val list = mutableListOf<SectionTopic>()
        Prefs.favoriteTopics.forEach {
            getAllSectionTopics().forEach { sectionTopic ->
                if(sectionTopic.title == it){
                    if(!list.contains(sectionTopic)){
                        list.add(sectionTopic)
                    }
                }
            }
        }
        return list
    }

    //region Images
    private val headerLogoUrl:String get() {
        // There is no try here, so a profile without a "package" object makes this getter, and
        // loadHeader, throw.
        val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
        return rootObject.getJsonObject("package").getString("header_logo")
    }
    private val alternativeHeaderLogoUrl:String get() {
        val rootObject: JsonObject = JsonParser.parseString(Prefs.profileConfig).asJsonObject
        return rootObject.getJsonObject("package").getString("alternative_header_logo")
    }
    fun loadHeader(imageView: ImageView): Unit = with(imageView) {
        // The bundled header is set first so something shows while Picasso loads, or if no logo
        // URL is configured.
        setImageResource(R.drawable.header)
        // Both URLs are read before the branch, so a failure in either getter throws after the
        // placeholder is set.
        val altLogoUrl = alternativeHeaderLogoUrl
        val logoUrl = headerLogoUrl
        //override the placeholder image if headerLogo link, otherwise stick with the default
        if(UserProfile.isAdsFreeExperience && altLogoUrl.isNotEmpty()){
            Picasso.get().load(altLogoUrl).into(this)
        }else{
            if(logoUrl.isNotEmpty()){
                Picasso.get().load(logoUrl).into(this)
            }
        }
    }
    //endregion

    //region Other App Settings
    private var privacyConfig:PrivacyConfig? = null
        get() {
            // Parses once per non-null result. If parsing returns null, every later access parses
            // again.
            if(field == null) field = parsePrivacyConfig(Prefs.profileConfig)
            return field
        }

    fun getPrivacyPolicyUrl():String{
        // Each of these getters except getContactUsLabel uses the blank-or-missing privacy policy
        // URL as the signal to switch to the AppConfig value. The label and link getters therefore
        // all switch together on that one field.
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.privacyUrl else privacyConfig?.privacyPolicyUrl?:""
    }

    fun getPrivacyPolicyLabel():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.privacyText else privacyConfig?.privacyPolicyLabel?:""
    }

    fun getTermsOfUseLabel():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.termsText else privacyConfig?.termsOfUseLabel?:""
    }

    fun getTermsOfUseUrl():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.termsUrl else privacyConfig?.termsOfUseUrl?:""
    }

    fun getAboutUsLabel():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.aboutText else privacyConfig?.aboutUsLabel?:""
    }

    fun getAboutUsUrl():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.aboutUrl else privacyConfig?.aboutUsUrl?:""
    }

    fun getContactUsLabel():String{
        // Unlike its neighbours, this has no AppConfig fallback and returns an empty string when
        // nothing is configured.
        return privacyConfig?.contactUsLabel?:""
    }

    fun getContactUsEmail():String{
        return if(privacyConfig?.privacyPolicyUrl.isNullOrBlank()) AppConfig.feedBackEmail else privacyConfig?.contactUsEmail?:""
    }
    //endregion

    //region site experiments
    private var siteExperiments:SiteExperiments? = null
        get() {
            // This is the same lazy parse as privacyConfig. Every flag getter below returns false
            // when the profile has no experiments or the flag is missing.
            if(field == null) field = parseSiteExperiments(Prefs.profileConfig)
            return field
        }

    fun showYourStoriesMarketing():Boolean{
        return siteExperiments?.nativeMarketingYourStories?: false
    }

    fun useNativeNielsenTracking():Boolean{
        return siteExperiments?.nativeNielsenTracking?: false
    }

    fun hideLiveIndicator():Boolean{
        return siteExperiments?.nativeHideLiveIndicator?: false
    }

    fun showRequestLoginLinkButton():Boolean{
        return siteExperiments?.nativeShowRequestLoginButton?: false
    }

    fun useNativeAdsFreeExperience():Boolean{
        return siteExperiments?.nativeAdFreeExperienceLee?: false
    }

    fun disableAutoLogin():Boolean{
        return siteExperiments?.nativeDisableAutomaticLogin?: false
    }

    fun showHtmlCollections():Boolean{
        return siteExperiments?.nativeCollectionsHtml?: false
    }

    fun useNativeBlocks():Boolean{
        return siteExperiments?.nativeAppManBlocks?: false
    }

    fun useNativeAndroidEeditionDrawing():Boolean{
        return siteExperiments?.nativeAndroidEeditionDrawing?: false
    }

    //endregion

    //region weather configurations

    private var weatherSettings:WeatherSettings? = null
        get() {
            // This is lazy and parsed on first access, like the other nullable settings. The
            // enableSettings flag decides below whether profile or AppConfig values apply.
            if(field == null) field = parseWeatherSettings(Prefs.profileConfig)
            return field
        }

    fun isWeatherDisabled():Boolean{
        return if(weatherSettings?.enableSettings == true){
            weatherSettings?.disableWeather == true
        }else{
            // With profile weather settings off, the app config decides, and this returns the
            // inverse of showWeatherConfig.
            !AppConfig.showWeatherConfig()
        }
    }

    val zipcode:String get() {
        // A zipcode stored in Prefs always takes priority over both the profile and the app
        // config.
        val prefsZipcode = Prefs.getZipcode()
        if(prefsZipcode.isNotEmpty()) return prefsZipcode
        return if(weatherSettings?.enableSettings == true){
            weatherSettings?.zipcode?:""
        }else{
            AppConfig.zipcode
        }
    }

    val isWeatherBugEnabled:Boolean get() {
        return if(weatherSettings?.enableSettings == true){
            weatherSettings?.navIconEnabled == true
        }else{
            AppConfig.weatherBug
        }
    }

    fun getWeatherTopic(): SectionTopic {
        val context = AppController.getAppContext()
        val title = context.getString(R.string.weather)
        return if(weatherSettings?.enableSettings == true){
            // Only "section" and "url" are handled from the profile. The "section" case puts the
            // configured section in the first argument with the type "section", and the "url" case
            // puts the configured url in the fourth argument. Any other clickLocation, or disabled
            // settings, uses AppConfig's native weather topic.
            if(weatherSettings?.clickLocation == "section"){
                SectionTopic(weatherSettings?.section ?: "",
                    title,
                    "",
                    "",
                    "section",
                    emptyList(),
                    false
                )
            }else if(weatherSettings?.clickLocation == "url"){
                SectionTopic("",
                    title,
                    "",
                    weatherSettings?.url?: "",
                    "",
                    emptyList(),
                    false
                )
            }else{
                AppConfig.getNativeWeatherTopic()
            }
        }else{
            AppConfig.getNativeWeatherTopic()
        }
    }

    //endregion

    //clear all data
    fun clearData() {
        // The list caches are cleared and the lazy fields set to null, so the next getter call
        // parses Prefs.profileConfig again. Until this runs, the cached values remain in use even
        // after Prefs.profileConfig changes.
        forYouTopics.clear()
        productIds.clear()
        prompts.clear()
        sectionGroups.clear()
        siteExperiments = null
        weatherSettings = null
        privacyConfig = null
        NotificationConfig.clearData()
        CustomizationConfig.clearData()
        MonetizationConfig.clearData()
        NavigationConfig.clearData()
        SectionConfig.resetConfig()
        LivestreamConfig.clearData()
    }
}//end class
