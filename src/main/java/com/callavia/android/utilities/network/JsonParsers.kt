/*
 * Converts backend JSON, either as text or as Gson trees, into the app's model objects: articles
 * and their content, app and section config, customization, monetization, navigation, feed blocks
 * and cards, search results, weather, prompts, offers and e-edition pages. Entry points that take
 * a String first call getJsonFromString, which turns unreadable or non-object text into an empty
 * object. They then descend with the getJsonObject/getJsonArray/getString/getInt helpers and pass
 * sub-trees to smaller parsers, for example parseBlockList → parseBlock → parseCards → parseCard →
 * parseRelatedContent and parseRaceCandidates. No state is shared: each call builds new lists.
 * Many array parsers skip elements that are not objects, and some catch exceptions, print them,
 * and return whatever they had built.
 */
package com.callavia.android.utilities.network

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.callavia.android.appsetup.model.AdUnitOverride
import com.callavia.android.appsetup.model.AlertBanner
import com.callavia.android.appsetup.model.CardBadge
import com.callavia.android.appsetup.model.Config
import com.callavia.android.appsetup.model.Customization
import com.callavia.android.appsetup.model.DefaultImage
import com.callavia.android.appsetup.model.LiveSchedule
import com.callavia.android.appsetup.model.LiveStreamSettings
import com.callavia.android.appsetup.model.Monetization
import com.callavia.android.appsetup.model.Navigation
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.appsetup.model.PrivacyConfig
import com.callavia.android.appsetup.model.Prompt
import com.callavia.android.appsetup.model.SiteExperiments
import com.callavia.android.appsetup.model.TabSettings
import com.callavia.android.appsetup.model.WeatherSettings
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.Content
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageAsset
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import com.callavia.android.eedition.model.Region
import com.callavia.android.eedition.model.Segment
import com.callavia.android.electiondetail.ElectionStats
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.model.Marker
import com.callavia.android.feed.model.RaceCandidate
import com.callavia.android.feed.model.RelatedContent
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.search.model.Author
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.sections.model.SectionGroup
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.user.model.Offer
import com.callavia.android.utilities.parseColor

/**
 * Parses the whole text and then requires the root to be a JSON object. A syntax error lands in
 * the catch. So does a valid root that is not an object: for "[1,2]", asJsonObject throws. In both
 * cases the caller gets a new empty JsonObject instead of an exception, and every string-based
 * parser in this file then builds its model from absent keys.
 */
fun getJsonFromString(jsonString: String): JsonObject {
    return try {
        JsonParser.parseString(jsonString).asJsonObject
    } catch (e: Exception) {
        // The stack trace is the only trace of the failure. Callers cannot tell an empty input
        // object from a parse error, because both reach them as an empty JsonObject.
        e.printStackTrace()
        JsonObject()
    }
}

/**
 * Builds an Article from one asset's JSON text. Flat fields are read from the root. Nested fields
 * are reached through getJsonObject first: preview_image.url, video_metadata.type, tags.keyword,
 * tags.section and relationships.child. The "content" member is passed through as the raw
 * JsonElement, without interpretation, so it may be a primitive, an array, an object, or null when
 * the key is absent, because JsonObject.get returns null for a missing member.
 */
fun parseArticle(jsonString: String): Article {
    val json = getJsonFromString(jsonString)
    return Article(
        id = getString(json, "id"),
        title = getString(json, "title"),
        byline = getString(json, "byline"),
        type = getString(json, "type"),
        url = getString(json, "url"),
        canonicalUrl = getString(json, "canonical_url"),
        startTime = getString(json, "start_time"),
        content = json["content"],
        flags = getStringArray(json, "flags"),
        summary = getString(json, "summary"),
        source = getString(json, "source"),
        resourceUrl = getString(json, "resource_url"),
        hideHeadlines = getBoolean(json, "hide_headlines"),
        hideDetails = getBoolean(json, "hide_details"),
        updateTime = getString(json, "update_time"),
        previewImage = getString(getJsonObject(json, "preview_image"), "url"),
        videoType = getString(getJsonObject(json, "video_metadata"), "type"),
        keywords = getStringArray(getJsonObject(json, "tags"), "keyword"),
        sectionTags = getStringArray(getJsonObject(json, "tags"), "section"),
        children = parseChildren(getJsonArray(getJsonObject(json, "relationships"), "child")),
        access = getString(json, "access"),
        authors = parseAuthors(getJsonArray(json, "authors")),
        collectionMode = getString(json, "collection_mode"),
        presentation = getString(json, "presentation"),
    )
}

/**
 * Maps each relationships.child entry to an id/asset_type pair. Elements that are not JSON
 * objects, such as strings, numbers, nulls or nested arrays, are skipped without notice. The
 * result can therefore be shorter than the input, while the remaining entries keep their original
 * order.
 */
private fun parseChildren(json: JsonArray): List<Article.Child> {
    val children = arrayListOf<Article.Child>()
    json.forEach {
        if (it is JsonObject) {
            children.add(
                Article.Child(
                    id = getString(it, "id"),
                    assetType = getString(it, "asset_type")
                )
            )
        }
    }
    return children
}

/**
 * Same skip-non-objects pattern as parseChildren, but it fills an Author with seven string fields.
 * An empty array yields an empty list. Unlike parseAuthor below, it does not read "byline".
 */
private fun parseAuthors(json: JsonArray): List<Author> {
    val authors = arrayListOf<Author>()
    json.forEach {
        if (it is JsonObject) {
            authors.add(
                Author(
                    id = getString(it, "id"),
                    screenName = getString(it, "screen_name"),
                    firstName = getString(it, "first_name"),
                    lastName = getString(it, "last_name"),
                    email = getString(it, "email"),
                    title = getString(it, "title"),
                    avatarUrl = getString(it, "avatar_url"),
                )
            )
        }
    }
    return authors
}

/**
 * Reduces a content node's "content" member to one string and copies the node's own fields and its
 * "properties" fields into a Content. When "content" is a string, it is used as is. When it is an
 * array, its pieces are joined with no separator. Any other shape, including a missing key,
 * JsonNull or an object, yields "".
 */
fun parseArticleContent(json: JsonObject): Content {
    val contentElement = json["content"]
    val content = when (contentElement) {
        is JsonPrimitive -> {
            // asString also accepts numeric and boolean primitives and returns their text form, so
            // a content value of 42 becomes "42".
            contentElement.asString
        }

        is JsonArray -> {
            // Trace: the array ["<p>a</p>", {"content":"b"}, "c"] appends "<p>a</p>", then the
            // object's "content" value "b", then "c", giving "<p>a</p>bc".
            val builder = StringBuilder()
            contentElement.forEach {
                builder.append(
                    if (it is JsonPrimitive) {
                        it.asString
                    } else {
                        // Non-primitive elements are treated as objects, and only their own
                        // "content" field contributes. Their other fields are not read here.
                        getString(it.asJsonObject, "content")
                    }
                )
            }
            builder.toString()
        }

        else -> ""
    }
    // firstAssetUrl walks four levels: first_asset → properties → resource_url → url. Many fields
    // come from the same "properties" object, which is looked up again for each field instead of
    // once. Note the two different reads: resourceUrl reads properties.resource_url as a plain
    // string, while firstAssetUrl treats first_asset.properties.resource_url as an object holding
    // "url".
    return Content(
        type = getString(json, "type"),
        title = getString(json, "title"),
        content = content,
        format = getString(json, "format"),
        firstAssetUrl = getString(
            getJsonObject(
                getJsonObject(
                    getJsonObject(
                        json,
                        "first_asset"
                    ),
                    "properties"
                ), "resource_url"
            ), "url"
        ),
        items = getStringArray(json, "items"),
        children = getStringArray(getJsonObject(json, "relationships"), "child"),
        assetType = getString(getJsonObject(json, "properties"), "asset_type"),
        assetId = getString(getJsonObject(json, "properties"), "asset_id"),
        resourceUrl = getString(getJsonObject(json, "properties"), "resource_url"),
        propertiesType = getString(getJsonObject(json, "properties"), "type"),
        presentation = getString(getJsonObject(json, "properties"), "presentation"),
        html = getString(getJsonObject(json, "properties"), "html"),
        subtype = getString(getJsonObject(json, "properties"), "subtype"),
        remoteVideoId = getString(getJsonObject(json, "properties"), "remote_video_id"),
        hideDetails = getBoolean(getJsonObject(json, "properties"), "hide_details"),
        hideHeadlines = getBoolean(getJsonObject(json, "properties"), "hide_headlines"),
        relatedType = getString(json, "related_type")
    )
}

/**
 * Builds the app-wide Config. Most display and ad settings come from the root's "setup" object.
 * Paywall text, weather options, pinned content, breaking news, the asset feed, topics, more links
 * and the alert banner come from root-level members instead. Fields are gathered into locals first
 * and passed to the constructor by name at the end.
 */
fun parseAppConfig(jsonString: String): Config {
    val json = getJsonFromString(jsonString)
    val setupJson = getJsonObject(json, "setup")
    val launchAction = getString(setupJson, "launch_action")
    val launchAdUnit = getString(setupJson, "launch_ad_unit")
    // The background, header and accent colors go through parseColor. The text colors below are
    // not color values at all: they are keywords that are mapped to black or white.
    val backgroundColor = parseColor(getString(setupJson, "background_color"))
    // Only the exact, case-sensitive string "dark" selects Color.BLACK. "light", "Dark", an empty
    // value or any other text gives Color.WHITE. The header and menu text colors follow the same
    // rule.
    val textColor = if (getString(setupJson, "text_color") == "dark")
        Color.BLACK else Color.WHITE
    val headerColor = parseColor(getString(setupJson, "header_color"))
    val headerTextColor = if (getString(setupJson, "header_text_color") == "dark")
        Color.BLACK else Color.WHITE
    // Unlike the background, header and accent colors, the menu color values and the menu labels
    // are kept as raw strings. Any conversion to a color int happens outside this function.
    val menuColor = getString(setupJson, "menu_color")
    val menuLabelColor = getString(setupJson, "menu_label_color")
    val menuLabelTopics = getString(setupJson, "menu_label_topics")
    val menuLabelMoreLinks = getString(setupJson, "menu_label_more_links")
    val menuLabelInfo = getString(setupJson, "menu_label_info")
    val menuTextColor = if (getString(setupJson, "menu_text_color") == "dark")
        Color.BLACK else Color.WHITE
    val accentColor = parseColor(getString(setupJson, "accent_color"))
    val accentColorText = parseColor(getString(setupJson, "accent_color_text"))
    val accentBar = getString(setupJson, "accent_bar")
    val loginDisplay = getString(setupJson, "login_display")
    val aboutText = getString(setupJson, "about_text")
    val aboutUrl = getString(setupJson, "about_url")
    val submitFeedbackEmail = getString(setupJson, "submit_feedback_email")
    val privacyText = getString(setupJson, "privacy_text")
    val privacyUrl = getString(setupJson, "privacy_url")
    val termsText = getString(setupJson, "terms_text")
    val termsUrl = getString(setupJson, "terms_url")
    val bannerAdUnit = getString(setupJson, "banner_ad_unit")
    val videoAdParams = getString(setupJson, "video_ad_params")
    val splashAd = getString(setupJson, "splash_ad")
    // The interval values are read with getInt, while bannerAdIntervalDisplay is read as a
    // separate string, so the number and its display setting stay independent.
    val bannerAdInterval = getInt(setupJson, "banner_ad_interval")
    val bannerAdIntervalDisplay = getString(setupJson, "banner_ad_interval_display")
    val videoAdInterval = getInt(setupJson, "video_ad_interval")
    val videoAdUnit = getString(setupJson, "video_ad_unit")
    val weatherPageUrl = getString(setupJson, "weather_page_url")
    val weatherBug = getBoolean(setupJson, "weather_bug")

    // Both sticky ad units come from the same nested setup.sticky_ad object. The interstitial unit
    // and interval below likewise share setup.interstitial_ad.
    val topicAdUnit = getString(getJsonObject(setupJson, "sticky_ad"), "topic_ad_unit")
    val assetAdUnit = getString(getJsonObject(setupJson, "sticky_ad"), "asset_ad_unit")

    val interstitialAdUnit = getString(getJsonObject(setupJson, "interstitial_ad"), "unit")
    val interstitialAdInterval = getInt(getJsonObject(setupJson, "interstitial_ad"), "interval")

    // These three reads use the root json, not setupJson. Moving them under "setup" in the payload
    // would leave these fields at whatever the helpers return for a missing object.
    val paywallDescription = getString(getJsonObject(json, "paywall"), "paywall_description")
    val weatherZipcode = getString(getJsonObject(json, "weather"), "zipcode")
    val weatherNativePage = getBoolean(getJsonObject(json, "weather"), "native_page")
    // Shown unless the config explicitly turns it off
    val weatherConfigDisplay = getBoolean(getJsonObject(json, "weather"), "config_display")
        .or(!getJsonObject(json, "weather").has("config_display"))
    // For pinned_content and breaking_news, only the first entry of "blocks" is used (see
    // parseSingleBlockOrNull), and it may be null. The asset feed keeps every object entry in its
    // "blocks" array.
    val pinnedBlock = getJsonObject(json, "pinned_content")
    val pinnedContentBlock =
        parseSingleBlockOrNull(getJsonArray(pinnedBlock, "blocks"))
    val breakingNewsBlock =
        parseSingleBlockOrNull(getJsonArray(getJsonObject(json, "breaking_news"), "blocks"))
    val assetFeedBlocks =
        parseBlockList(getJsonArray(getJsonObject(json, "asset_feed"), "blocks"))
    // Topics and more links share parseSectionTopics. Their top-level entries therefore get
    // isSubsection = false, and every nested "children" entry gets true.
    val topics = parseSectionTopics(getJsonArray(json, "topics"))
    val moreLinks = parseSectionTopics(getJsonArray(json, "more_links"))
    val alertBannerObj = parseAlertBanner(getJsonObject(json, "alert_banner"))
    val defaultImage = parseDefaultImage(getJsonObject(setupJson, "default_img"))

    return Config(
        profileId = "YOUR_SITE_ID",
        launchAction = launchAction,
        launchAdUnit = launchAdUnit,
        backgroundColor = backgroundColor,
        textColor = textColor,
        headerColor = headerColor,
        headerTextColor = headerTextColor,
        menuColor = menuColor,
        menuLabelColor = menuLabelColor,
        menuLabelTopics = menuLabelTopics,
        menuLabelMoreLinks = menuLabelMoreLinks,
        menuLabelInformation = menuLabelInfo,
        menuTextColor = menuTextColor,
        accentBar = accentBar,
        accentColor = accentColor,
        accentTextColor = accentColorText,
        loginDisplay = loginDisplay,
        aboutText = aboutText,
        aboutURL = aboutUrl,
        feedbackEmail = submitFeedbackEmail,
        privacyTitle = privacyText,
        privacyURL = privacyUrl,
        termsTitle = termsText,
        termsURL = termsUrl,
        bannerAdUnit = bannerAdUnit,
        videoAdParams = videoAdParams,
        splashAd = splashAd,
        bannerAdInterval = bannerAdInterval,
        bannerAdIntervalDisplay = bannerAdIntervalDisplay,
        videoAdInterval = videoAdInterval,
        videoAdUnit = videoAdUnit,
        weatherPageUrl = weatherPageUrl,
        weatherBug = weatherBug,
        topicAdUnit = topicAdUnit,
        assetAdUnit = assetAdUnit,
        interstitialAdUnit = interstitialAdUnit,
        interstitialAdInterval = interstitialAdInterval,
        paywallDescription = paywallDescription,
        defaultZipcode = weatherZipcode,
        nativeWeatherPage = weatherNativePage,
        weatherConfigDisplay = weatherConfigDisplay,
        pinnedContent = pinnedContentBlock,
        breakingNews = breakingNewsBlock,
        assetFeed = assetFeedBlocks,
        topics = topics,
        moreLinks = moreLinks,
        alertBanner = alertBannerObj,
        defaultImageUrl = defaultImage,
    )
}

/**
 * Reads nine alert-banner strings and passes them positionally. Their order must match the
 * AlertBanner constructor's parameter order, because swapping two parameters of the same String
 * type there would compile and silently exchange values. The color values are left as raw strings.
 */
fun parseAlertBanner(json: JsonObject): AlertBanner {
    val feed = getString(json, "feed")
    val url = getString(json, "url")
    val audioUrl = getString(json, "audio_url")
    val background = getString(json, "background")
    val color = getString(json, "color")
    val text = getString(json, "text")
    val labelText = getString(json, "label_text")
    val labelColor = getString(json, "label_color")
    val labelBackground = getString(json, "label_background")

    return AlertBanner(
        feed, url, audioUrl, background, color, text, labelText, labelColor, labelBackground
    )
}

/**
 * Parses the root "sections" array into groups, each holding its "children" as section topics. The
 * whole loop sits inside the try, so an exception part-way through keeps the groups already added
 * and drops the rest. Text that cannot be parsed yields an empty list through getJsonFromString.
 */
fun parseSectionGroups(config: String): List<SectionGroup> {
    val sections = arrayListOf<SectionGroup>()
    try {
        val array = getJsonArray(getJsonFromString(config), "sections")
        array.forEach {
            if (it is JsonObject) {
                sections.add(
                    SectionGroup(
                        id = getString(it, "id"),
                        title = getString(it, "title"),
                        icon = getString(it, "icon"),
                        sections = parseSectionTopics(getJsonArray(it, "children")),
                    )
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return sections
}

/**
 * Recursively builds topics. Each entry's "children" array is parsed with isSubsection = true, so
 * nesting of any depth is followed and only the first level keeps the caller's flag. The url comes
 * from "url", and when that string is empty it falls back to "feed_url". For example, {"url":"",
 * "feed_url":"/f"} gives "/f".
 */
fun parseSectionTopics(array: JsonArray, isSubsection: Boolean = false): List<SectionTopic> {
    val topics = arrayListOf<SectionTopic>()
    array.forEach {
        if (it is JsonObject) {
            topics.add(
                SectionTopic(
                    id = getString(it, "id"),
                    title = getString(it, "title"),
                    icon = getString(it, "icon"),
                    url = getString(it, "url").ifEmpty { getString(it, "feed_url") },
                    type = getString(it, "type"),
                    subsections = parseSectionTopics(getJsonArray(it, "children"), true),
                    isSubsection = isSubsection
                )
            )
        }
    }
    return topics
}

/**
 * Keeps only object elements and hands each one to parseBlock, preserving array order.
 */
fun parseBlockList(array: JsonArray): List<Block> {
    val blocks = arrayListOf<Block>()
    array.forEach {
        if (it is JsonObject) {
            blocks.add(parseBlock(it))
        }
    }
    return blocks
}

/**
 * Copies the three keys lg, md and sm from the default-image object as plain strings.
 */
fun parseDefaultImage(json: JsonObject): DefaultImage {
    return DefaultImage(
        lg = getString(json, "lg"),
        md = getString(json, "md"),
        sm = getString(json, "sm")
    )
}

/**
 * Looks only at index 0. An empty array gives null, and so does a first element that is not an
 * object, even if later elements are objects. Entries after the first are never parsed.
 */
fun parseSingleBlockOrNull(array: JsonArray): Block? {
    if (array.isEmpty) {
        return null
    } else if (array.get(0) is JsonObject) {
        return parseBlock(array.get(0).asJsonObject)
    }
    return null
}

/**
 * Maps one feed block. Its background takes "card_bg_color" and falls back to "background_color"
 * only when that string is empty. For example, {"card_bg_color":"", "background_color":"#fff"}
 * gives "#fff", and a non-empty card_bg_color always wins. The ad fields come from the nested
 * "ad_unit" object.
 */
fun parseBlock(json: JsonObject): Block {
    val cardBgColor = getString(json, "card_bg_color")
    val backgroundColor = cardBgColor.ifEmpty {
        getString(json, "background_color")
    }
    // showRelated, showProfile and showImages are true only for the exact string "enabled". Any
    // other value, such as "disabled", "Enabled" or an empty string, gives false.
    // notificationTopics keeps just the "topic" string of each entry, in array order. The assets
    // are parsed into cards.
    return Block(
        id = getString(json, "id"),
        title = getString(json, "title"),
        subtitle = getString(json, "subtitle"),
        style = getString(json, "style"),
        backgroundColorHex = backgroundColor,
        textColorHex = getString(json, "text_color"),
        accentBar = getString(json, "accent_bar"),
        accentColorHex = getString(json, "accent_color"),
        accentColorText = getString(json, "accent_color_text"),
        pos = getString(json, "pos"),
        unit = getString(json, "unit"),
        textColorSecondary = getString(json, "text_color_secondary"),
        textColorCondition = getString(json, "text_color_condition"),
        textColorValue = getString(json, "text_color_value"),
        textRectangleSelected = getString(json, "text_rectangle_selected"),
        textRectangleUnselected = getString(json, "text_rectangle_unselected"),
        bgRectangleSelected = getString(json, "bg_rectangle_selected"),
        bgRectangleUnselected = getString(json, "bg_rectangle_unselected"),
        bgDetails = getString(json, "bg_details"),
        textDetails = getString(json, "text_details"),
        arrowColor = getString(json, "arrow_color"),
        cardColor = getString(json, "card_color"),
        cardOutlineColorHex = getString(json, "card_outline_color"),
        textTitle = getString(json, "text_title"),
        textTitleAlign = getString(json, "text_title_align"),
        text = getString(json, "text"),
        link = getString(json, "link"),
        textTitleColor = getString(json, "text_title_color"),
        img = getString(json, "img"),
        adUnit = getString(getJsonObject(json, "ad_unit"), "unit"),
        videoAdUnit = getString(getJsonObject(json, "ad_unit"), "video_ad_unit"),
        adInterval = getInt(getJsonObject(json, "ad_unit"), "interval"),
        showRelated = getString(json, "show_related") == "enabled",
        showProfile = getString(json, "show_profile") == "enabled",
        showImages = getString(json, "show_img") == "enabled",
        barColorPrimary = getString(json, "bar_color_primary"),
        barColorSecondary = getString(json, "bar_color_secondary"),
        barColorTertiary = getString(json, "bar_color_tertiary"),
        zipcode = getString(json, "zip_code"),
        titleClickThru = getString(json, "title_click_thru"),
        notificationTopics = getJsonArray(json, "notification_topics")
            .map { getString(it.asJsonObject, "topic") },
        assets = parseCards(getJsonArray(json, "assets"))
    )
}

/**
 * Same skip-non-objects loop as the other list parsers, but it returns a MutableList, so callers
 * may add or remove cards afterwards.
 */
fun parseCards(array: JsonArray): MutableList<Card> {
    val cards = arrayListOf<Card>()
    array.forEach {
        if (it is JsonObject) {
            cards.add(parseCard(it))
        }
    }
    return cards
}

/**
 * Maps one feed card. The date comes from the camel-case key "pubDate", unlike the snake_case keys
 * around it. "keywords" and "flags" are read as single strings, not arrays as in parseArticle.
 * Race candidates come from the card's "children" array.
 */
fun parseCard(json: JsonObject): Card {
    return Card(
        title = getString(json, "title"),
        uuid = getString(json, "uuid"),
        assetType = getString(json, "asset_type"),
        type = getString(json, "type"),
        assetIcon = getString(json, "asset_icon"),
        source = getString(json, "source"),
        pubDate = getString(json, "pubDate"),
        url = getString(json, "url"),
        keywords = getString(json, "keywords"),
        flags = getString(json, "flags"),
        thumbnail = getString(json, "thumbnail"),
        thumbOrientation = getString(json, "thumb_orientation"),
        resourceUrl = getString(json, "resource_url"),
        summary = getString(json, "summary"),
        relatedContent = parseRelatedContent(getJsonArray(json, "related_content")),
        candidates = parseRaceCandidates(getJsonArray(json, "children")),
    )
}

/**
 * Builds the related-content links of a card, each with a title, url and uuid, and skips
 * non-object entries.
 */
fun parseRelatedContent(array: JsonArray): List<RelatedContent> {
    val relatedContent = arrayListOf<RelatedContent>()
    array.forEach {
        if (it is JsonObject) {
            relatedContent.add(
                RelatedContent(
                    title = getString(it, "title"),
                    url = getString(it, "url"),
                    uuid = getString(it, "uuid")
                )
            )
        }
    }
    return relatedContent
}

/**
 * The candidate name comes from "title" and the photo from "candidate_image". The incumbent flag,
 * the vote total ("votes_tot", as an Int) and the percentage ("votes_pct", as a Double) all come
 * from the nested "vote_totals" object, which is looked up once per field.
 */
fun parseRaceCandidates(array: JsonArray): List<RaceCandidate> {
    val candidates = arrayListOf<RaceCandidate>()
    array.forEach {
        if (it is JsonObject) {
            candidates.add(
                RaceCandidate(
                    uuid = getString(it, "uuid"),
                    name = getString(it, "title"),
                    photoUrl = getString(it, "candidate_image"),
                    incumbent = getBoolean(getJsonObject(it, "vote_totals"), "incumbent"),
                    totalVotes = getInt(getJsonObject(it, "vote_totals"), "votes_tot"),
                    votesPercentage = getDouble(getJsonObject(it, "vote_totals"), "votes_pct"),
                )
            )
        }
    }
    return candidates
}

/**
 * Copies the schedule entries. "begin" and "end" stay as the server's strings and are not
 * converted to times here, so any comparison or formatting happens elsewhere.
 */
fun parseLiveSchedule(array: JsonArray): List<LiveSchedule> {
    val schedules = arrayListOf<LiveSchedule>()
    array.forEach {
        if (it is JsonObject) {
            schedules.add(
                LiveSchedule(
                    end = getString(it, "end"),
                    title = getString(it, "title"),
                    begin = getString(it, "begin"),
                    key = getString(it, "key"),
                    url = getString(it, "url")
                )
            )
        }
    }
    return schedules
}

/**
 * Each notification topic carries a numeric user_segment and the set of section paths built by
 * parseTopicSections from its "sections" array.
 */
fun parseNotificationTopics(array: JsonArray): List<NotificationTopic> {
    val topics = arrayListOf<NotificationTopic>()
    array.forEach {
        if (it is JsonObject) {
            topics.add(
                NotificationTopic(
                    id = getString(it, "id"),
                    label = getString(it, "label"),
                    description = getString(it, "description"),
                    userSegment = getInt(it, "user_segment"),
                    sections = parseTopicSections(getJsonArray(it, "sections"))
                )
            )
        }
    }
    return topics
}

/**
 * Flattens the sections and their sub_topics into one set of path strings. For example,
 * [{"topic":"sports","sub_topics":[{"topic":"nfl"}]}] gives {"sports", "sports/nfl"}. Duplicate
 * topics collapse because a HashSet is used, and the result keeps no order.
 */
fun parseTopicSections(array: JsonArray): Set<String> {
    val topicSet = HashSet<String>()

    try {
        // The try wraps the whole forEach. The first element, or sub-topic, that is not an object
        // makes asJsonObject throw and stops the loop, while every path added before that point is
        // still returned.
        array.forEach {
            val json = it.asJsonObject
            val topic = getString(json, "topic")
            topicSet.add(topic)
            val arr = getJsonArray(json, "sub_topics")
            val size = arr.size()
            for (i in 0 until size) {
                val json2 = arr.get(i).asJsonObject
                // The parent topic is added on its own before its children, so a section with no
                // sub_topics still appears, as the bare "sports".
                topicSet.add("$topic/${getString(json2, "topic")}")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return topicSet
}

/**
 * Maps the progress markers of videos the user has started. "duration" and "seconds" are read as
 * Ints, and the asset update time comes from the key "resource_update_time".
 */
fun parseContinueWatchingMarkers(array: JsonArray): List<Marker> {
    val markers = arrayListOf<Marker>()
    array.forEach {
        if (it is JsonObject) {
            markers.add(
                Marker(
                    resourceUrl = getString(it, "resource_url"),
                    assetUpdateTime = getString(it, "resource_update_time"),
                    assetId = getString(it, "asset_id"),
                    videoProvider = getString(it, "video_provider"),
                    duration = getInt(it, "duration"),
                    seconds = getInt(it, "seconds"),
                    assetTitle = getString(it, "asset_title"),
                    assetSummary = getString(it, "asset_summary"),
                    previewUrl = getString(it, "preview_url")
                )
            )
        }
    }
    return markers
}

/**
 * Extension on the raw config text. It reads about a dozen sub-objects under the root
 * "customization" object and flattens them into one Customization. Every toggle is an int compared
 * with 1, so 1 enables it and 0, 2 or a non-numeric value disables it. Colors are kept as strings,
 * unlike parseAppConfig, which converts some of them.
 */
fun String.parseCustomization(): Customization {
    val json = getJsonFromString(this)
    val customization = getJsonObject(json, "customization")
    val blockCardSettings = getJsonObject(customization, "block_card_settings")
    val sectionSettings = getJsonObject(customization, "section_settings")
    val navigationElementSettings = getJsonObject(customization, "navigation_element_settings")
    val articleDetailSettings = getJsonObject(customization, "article_detail_settings")
    val collectionSettings = getJsonObject(customization, "collection_settings")
    val generalSettings = getJsonObject(customization, "general_settings")
    val analyticsSettings = getJsonObject(customization, "analytics_settings")
    val eeditionSettings = getJsonObject(customization, "eedition")
    val searchSettings = getJsonObject(customization, "search_settings")
    // The card badges sit inside block_card_settings, not directly under "customization".
    val cardBadges = getJsonArray(blockCardSettings, "card_badges")
    val forYouSettings = getJsonObject(customization, "for_you_settings")

    val blockCardEnable = getInt(blockCardSettings, "enable_settings") == 1
    val blockViewColor = getString(blockCardSettings, "view_color")
    val blockCardBgColor = getString(blockCardSettings, "card_bg_color")
    val blockPrimaryColor = getString(blockCardSettings, "primary_color")
    val blockSecondaryColor = getString(blockCardSettings, "secondary_color")
    val blockTitleColor = getString(blockCardSettings, "block_title_color")
    val blockAccentColor = getString(blockCardSettings, "accent_color")
    // These settings stay as raw ints, not Booleans: timestamp_setting, source_appearance,
    // accent_bar_appearance, indicator_color, show_related_content and the for-you
    // show_section_slider. The code that uses them decides what each number means.
    val blockTimestampSetting = getInt(blockCardSettings, "timestamp_setting")
    val blockSourceAppearance = getInt(blockCardSettings, "source_appearance")
    val blockAccentBarAppearance = getInt(blockCardSettings, "accent_bar_appearance")
    val sectionEnableSettings = getInt(sectionSettings, "enable_settings") == 1
    val sectionViewColor = getString(sectionSettings, "view_color")
    val sectionTextColor = getString(sectionSettings, "text_color")
    val sectionHeaderTextColor = getString(sectionSettings, "header_text_color")
    val sectionCellFillColor = getString(sectionSettings, "cell_fill_color")
    val sectionIndicatorColor = getInt(sectionSettings, "indicator_color")
    val sectionHeaderCellFillColor = getString(sectionSettings, "header_cell_fill_color")
    val navEnableSettings = getInt(navigationElementSettings, "enable_settings") == 1
    val navBarBackgroundColor = getString(navigationElementSettings, "nav_bar_bg_color")
    val navBarTextColor = getString(navigationElementSettings, "nav_bar_text_color")
    val navTabBarBackgroundColor = getString(navigationElementSettings, "tab_bar_bg_color")
    val navTabBarIconSelectedColor = getString(navigationElementSettings, "tab_bar_icon_selected_color")
    val navTabBarIconUnselectedColor = getString(navigationElementSettings, "tab_bar_icon_unselected_color")
    val navStickyAdBackgroundColor = getString(navigationElementSettings, "sticky_ad_bg_color")
    val navButtonColor = getString(navigationElementSettings, "button_color")
    val navButtonTextColor = getString(navigationElementSettings, "button_text_color")
    val articleEnableSettings = getInt(articleDetailSettings, "enable_settings") == 1
    val articleFontStyle = getString(articleDetailSettings, "font_style")
    val articlePrimaryTextColor = getString(articleDetailSettings, "primary_text_color")
    val articleBackgroundColor = getString(articleDetailSettings, "article_background_color")
    val articleSecondaryLinkColor = getString(articleDetailSettings, "secondary_link_color")
    val articleStoryBackgroundColor = getString(articleDetailSettings, "embedded_content_bg_color")
    val articleStoryTextColor = getString(articleDetailSettings, "embedded_content_text_color")
    val articleFooterEmbeddedContent = getString(articleDetailSettings, "footer_embedded_content")
    val articleShowRelatedContent = getInt(articleDetailSettings, "show_related_content")
    val articleHideAssetFlags = getInt(articleDetailSettings, "hide_asset_flags") == 1
    val articleAuthorBoxPosition = getString(articleDetailSettings, "author_box_position")
    val collectionEnableSettings = getInt(collectionSettings, "enable_settings") == 1
    val collectionBackgroundColor = getString(collectionSettings, "background_color")
    val collectionBodyTextColor = getString(collectionSettings, "body_text_color")
    val collectionCaptionTextColor = getString(collectionSettings, "caption_text_color")
    val collectionGridButtonBackgroundColor = getString(collectionSettings, "grid_button_background_color")
    val collectionGridButtonIconColor = getString(collectionSettings, "grid_button_icon_color")
    val collectionGridCellFillColor = getString(collectionSettings, "grid_cell_fill_color")
    val collectionGridCellStrokeColor = getString(collectionSettings, "grid_cell_stroke_color")
    val generalUseNativeEndpoint = getInt(generalSettings, "use_native_endpoint") == 1
    val generalEnableNewsletterSubscriptions = getInt(generalSettings, "enable_newsletter_subscriptions") == 1
    val generalEnableCustomEndpoint = getInt(generalSettings, "enable_custom_endpoint") == 1
    val generalCustomEndpointUrl = getString(generalSettings, "custom_endpoint_url")
    val generalEnableWebLogin = getInt(generalSettings, "enable_web_login") == 1
    val generalEnableSectionSlider = getInt(generalSettings, "enable_section_slider") == 1
    // Despite the local name, this is a Boolean: true only when status_bar_appearance is exactly
    // "dark". It is passed as showDarkStatusBar.
    val generalStatusBarAppearance = getString(generalSettings, "status_bar_appearance") == "dark"
    // The minimum version is kept as a string. Any version comparison happens in the code that
    // reads appMinVersion.
    val generalMinAndroidVersion = getString(generalSettings, "android_min_version")
    val generalEnableHtmlMode = getInt(generalSettings, "html_mode") == 1
    val generalDisableLogin = getInt(generalSettings, "disable_login") == 1
    val analyticsEnableChartbeatAnalytics = getInt(analyticsSettings, "enable_chartbeat_analytics") == 1
    val analyticsSetChartbeatAnalyticsId = getString(analyticsSettings, "chartbeat_analytics_id")
    val analyticsSetChartbeatAnalyticsDomain = getString(analyticsSettings, "chartbeat_analytics_domain")
    val analyticsEnableCustomerIo = getInt(analyticsSettings, "enable_customer_io") == 1
    val analyticsCustomerIoSiteId = getString(analyticsSettings, "customer_io_site_id")
    val analyticsCustomerIoApiKeyAndroid = getString(analyticsSettings, "customer_io_api_key_android")
    val analyticsEnableOsana = getInt(analyticsSettings, "enable_osana") == 1
    val analyticsOsanaCustomerId = getString(analyticsSettings, "osana_customer_id")
    val analyticsOsanaConfigurationId = getString(analyticsSettings, "osana_configuration_id")
    val analyticsOsanaConsentDomain = getString(analyticsSettings, "osana_consent_domain")
    val analyticsEnableObdevik = getInt(analyticsSettings, "enable_obdevik") == 1
    val analyticsObdevikAppId = getString(analyticsSettings, "obdevik_app_id")
    val eeditionHidePrintShare = getInt(eeditionSettings, "hide_print_share") == 1
    val eeditionShowcaseIssueTitle = getString(eeditionSettings, "showcase_issue_title")
    val eeditionAdditionalIssueTitle = getString(eeditionSettings, "additional_issue_title")
    val eeditionHideShowcaseDate = getInt(eeditionSettings, "hide_showcase_date") == 1
    val eeditionAdditionalIssueCount = getInt(eeditionSettings, "additional_issue_count")
    val disableSearch = getInt(searchSettings, "disable_search") == 1
    val searchSortBy = getInt(searchSettings, "sort_by")
    val searchDateRange = getString(searchSettings, "date_range")
    val searchAssetTypes = getString(searchSettings, "asset_types")
    val excludeApContent = getInt(searchSettings, "exclude_ap_content") == 1
    val excludeFlags = getString(searchSettings, "exclude_flags")
    val excludeSections = getString(searchSettings, "exclude_sections")
    val excludeKeywords = getString(searchSettings, "exclude_keywords")
    val forYouEnableSettings = getInt(forYouSettings, "enable_settings") == 1
    val forYouHeaderBackgroundColor = getString(forYouSettings, "header_background_color")
    val forYouHeaderTextColor = getString(forYouSettings, "header_text_color")
    val forYouHeaderIcon = getString(forYouSettings, "header_icon")
    val forYouHeaderCardBackgroundColor = getString(forYouSettings, "header_card_background_color")
    val forYouHeaderCardTextColor = getString(forYouSettings, "header_card_text_color")
    val forYouHeaderCardIconTextColor = getString(forYouSettings, "header_card_icon_text_color")
    val forYouHeaderTitleText = getString(forYouSettings, "header_title_text")
    val forYouHeaderSubtitle = getString(forYouSettings, "header_subtitle")
    val forYouRecommendedAssetCount = getInt(forYouSettings, "recommended_asset_count")
    val forYouShowSectionSlider = getInt(forYouSettings, "show_section_slider")
    val forYouFeedBackgroundColor = getString(forYouSettings, "feed_background_color")
    val forYouFeedCardBackgroundColor = getString(forYouSettings, "feed_card_background_color")
    val forYouFeedCardTextColor = getString(forYouSettings, "feed_card_text_color")
    val forYouFeedCardIconTextColor = getString(forYouSettings, "feed_card_icon_text_color")
    val forYouFeedSectionTitleTextColor = getString(forYouSettings, "feed_section_title_text_color")
    val forYouFeedSectionAccentColor = getString(forYouSettings, "feed_section_accent_color")
    val parsedCardBadges = parseCardBadges(cardBadges)
    // Locals map to constructor parameters by name, and several names differ between the two
    // sides, for example sectionHeaderCellFillColor → headerCellFillColor and
    // articleStoryBackgroundColor → articleEmbeddedBgColor. Check this list when renaming either
    // side.
    return Customization(
        blockSettingsEnabled = blockCardEnable,
        blockViewColor = blockViewColor,
        blockCardBgColor = blockCardBgColor,
        blockPrimaryColor = blockPrimaryColor,
        blockSecondaryColor = blockSecondaryColor,
        blockTitleColor = blockTitleColor,
        blockAccentColor = blockAccentColor,
        blockTimestampSetting = blockTimestampSetting,
        blockSourceAppearance = blockSourceAppearance,
        blockAccentBarAppearance = blockAccentBarAppearance,
        sectionSettingsEnabled = sectionEnableSettings,
        sectionViewColor = sectionViewColor,
        sectionTextColor = sectionTextColor,
        sectionHeaderTextColor = sectionHeaderTextColor,
        sectionCellFillColor = sectionCellFillColor,
        sectionIndicatorColor = sectionIndicatorColor,
        headerCellFillColor = sectionHeaderCellFillColor,
        navigationSettingsEnabled = navEnableSettings,
        navBarBgColor = navBarBackgroundColor,
        navBarTextColor = navBarTextColor,
        tabBarBgColor = navTabBarBackgroundColor,
        tabBarSelectedColor = navTabBarIconSelectedColor,
        tabBarUnselectedColor = navTabBarIconUnselectedColor,
        stickyAdBgColor = navStickyAdBackgroundColor,
        buttonColor = navButtonColor,
        buttonTextColor = navButtonTextColor,
        articleSettingsEnabled = articleEnableSettings,
        articleFontStyle = articleFontStyle,
        articleTextColor = articlePrimaryTextColor,
        articleLinkColor = articleSecondaryLinkColor,
        articleBackgroundColor = articleBackgroundColor,
        articleEmbeddedBgColor = articleStoryBackgroundColor,
        articleEmbeddedTextColor = articleStoryTextColor,
        articleFooterContent = articleFooterEmbeddedContent,
        articleShowRelatedContent = articleShowRelatedContent,
        articleHideAssetFlags = articleHideAssetFlags,
        authorBoxPosition = articleAuthorBoxPosition,
        collectionSettingsEnabled = collectionEnableSettings,
        collectionBgColor = collectionBackgroundColor,
        collectionTextColor = collectionBodyTextColor,
        collectionCaptionTextColor = collectionCaptionTextColor,
        collectionGridButtonBgColor = collectionGridButtonBackgroundColor,
        collectionGridButtonIconColor = collectionGridButtonIconColor,
        collectionGridCellFillColor = collectionGridCellFillColor,
        collectionGridCellStrokeColor = collectionGridCellStrokeColor,
        useNativeEndpoint = generalUseNativeEndpoint,
        customEndpointUrl = generalCustomEndpointUrl,
        enableCustomEndpoint = generalEnableCustomEndpoint,
        showNativeNewsletter = generalEnableNewsletterSubscriptions,
        showWebLogin = generalEnableWebLogin,
        showSectionSlider = generalEnableSectionSlider,
        appMinVersion = generalMinAndroidVersion,
        showDarkStatusBar = generalStatusBarAppearance,
        htmlMode = generalEnableHtmlMode,
        disableLogin = generalDisableLogin,
        enableChartBeatAnalytics = analyticsEnableChartbeatAnalytics,
        chartBeatId = analyticsSetChartbeatAnalyticsId,
        chartBeatDomain = analyticsSetChartbeatAnalyticsDomain,
        enableCustomerIO = analyticsEnableCustomerIo,
        customerIOSiteId = analyticsCustomerIoSiteId,
        customerIOApiKey = analyticsCustomerIoApiKeyAndroid,
        enableOsana = analyticsEnableOsana,
        osanaCustomerId = analyticsOsanaCustomerId,
        osanaConfigId = analyticsOsanaConfigurationId,
        osanaDomain = analyticsOsanaConsentDomain,
        enableObdeVik = analyticsEnableObdevik,
        obdeVikAppId = analyticsObdevikAppId,
        hidePrintShare = eeditionHidePrintShare,
        showCaseIssueTitle = eeditionShowcaseIssueTitle,
        additionalIssueTitle = eeditionAdditionalIssueTitle,
        hideShowCaseDate = eeditionHideShowcaseDate,
        additionalIssueCount = eeditionAdditionalIssueCount,
        disableSearch = disableSearch,
        sortBy = searchSortBy,
        dateRange = searchDateRange,
        assetTypes = searchAssetTypes,
        excludeApContent = excludeApContent,
        excludeFlags = excludeFlags,
        excludeSections = excludeSections,
        excludeKeywords = excludeKeywords,
        forYouEnableSettings = forYouEnableSettings,
        forYouHeaderBackgroundColor = forYouHeaderBackgroundColor,
        forYouHeaderTextColor = forYouHeaderTextColor,
        forYouHeaderIcon = forYouHeaderIcon,
        forYouHeaderCardBackgroundColor = forYouHeaderCardBackgroundColor,
        forYouHeaderCardTextColor = forYouHeaderCardTextColor,
        forYouHeaderCardIconTextColor = forYouHeaderCardIconTextColor,
        forYouHeaderTitleText = forYouHeaderTitleText,
        forYouHeaderSubtitle = forYouHeaderSubtitle,
        forYouRecommendedAssetCount = forYouRecommendedAssetCount,
        forYouShowSectionSlider = forYouShowSectionSlider,
        forYouFeedBackgroundColor = forYouFeedBackgroundColor,
        forYouFeedCardBackgroundColor = forYouFeedCardBackgroundColor,
        forYouFeedCardTextColor = forYouFeedCardTextColor,
        forYouFeedCardIconTextColor = forYouFeedCardIconTextColor,
        forYouFeedSectionTitleTextColor = forYouFeedSectionTitleTextColor,
        forYouFeedSectionAccentColor = forYouFeedSectionAccentColor,
        cardBadges = parsedCardBadges
    )
}

/**
 * Keeps only object entries. cbActive is true only when cb_active equals 1. The other badge fields
 * are copied as strings in array order.
 */
fun parseCardBadges(cardBadges: JsonArray): List<CardBadge> {
    val cardBadgesList = mutableListOf<CardBadge>()

    cardBadges.forEach {
        if (it is JsonObject) {
            val json = it.asJsonObject
            val id = getString(json, "id")
            val cbImage = getString(json, "cb_image")
            val cbTitle = getString(json, "cb_title")
            val cbActive = getInt(json, "cb_active") == 1
            val cbKeyword = getString(json, "cb_keyword")
            val cbDescription = getString(json, "cb_description")
            val cbImageUrl = getString(json, "cb_image_url")

            val cardBadge = CardBadge(
                id = id,
                cbImage = cbImage,
                cbTitle = cbTitle,
                cbActive = cbActive,
                cbKeyword = cbKeyword,
                cbDescription = cbDescription,
                cbImageUrl = cbImageUrl
            )

            cardBadgesList.add(cardBadge)
        }
    }

    return cardBadgesList
}

/**
 * Reads seven groups under the root "monetization" object into one flat Monetization. Each group's
 * enable_settings counts as on only when it equals 1. Ad units stay strings and intervals are Ints
 * read with getInt.
 */
fun parseMonetization(config: String): Monetization {
    val json = getJsonFromString(config)
    val monetization = getJsonObject(json, "monetization")
    val articlePageAds = getJsonObject(monetization, "article_page_ads")
    val mediaPageAds = getJsonObject(monetization, "media_page_ads")
    val eEditionPageAds = getJsonObject(monetization, "eedition_page_ads")
    val appLaunchSettings = getJsonObject(monetization, "app_launch_ad_settings")
    val videoAds = getJsonObject(monetization, "video_ads")
    val forYouAdSettings = getJsonObject(monetization, "for_you_ad_settings")
    val assetFeedAdSettings = getJsonObject(monetization, "asset_feed_ad_settings")

    // Parsing "article_page_ads"
    val articlePageAdsEnableSettings = getInt(articlePageAds, "enable_settings") == 1
    val articlePageAdsInlineArticleAdUnit = getString(articlePageAds, "inline_article_ad_unit")
    val articlePageAdsInlineArticleAdInterval = getInt(articlePageAds, "inline_article_interval")
    val articlePageAdsInlineArticleAdType = getString(articlePageAds, "inline_article_type")
    val articlePageAdsArticleStickyAdUnit = getString(articlePageAds, "article_sticky_ad_unit")
    val articlePageAdsArticleHeaderAdUnit = getString(articlePageAds, "article_header_ad_unit")
    // The interstitial unit and interval are read from article_page_ads, though they are passed
    // last to the constructor as interstitialAdUnit and interstitialAdInterval.
    val articlePageAdsInterstitialAdUnit = getString(articlePageAds, "interstitial_ad_unit")
    val articlePageAdsInterstitialAdInterval =
        getInt(articlePageAds, "interstitial_ad_interval")
    // Both article_page_ads and video_ads carry their own ad_unit_overrides arrays, which
    // parseAdUnitOverrides parses the same way.
    val articlePageAdsAdUnitOverrides =
        parseAdUnitOverrides(getJsonArray(articlePageAds, "ad_unit_overrides"))

    // Parsing "media_page_ads"
    val mediaPageAdsEnableSettings = getInt(mediaPageAds, "enable_settings") == 1
    val mediaPageAdsCollectionPageAdUnit = getString(mediaPageAds, "collection_page_ad_unit")
    val mediaPageAdsCollectionPageAdInterval = getInt(mediaPageAds, "collection_page_interval")

    // Parsing "eedition_page_ads"
    val eEditionPageAdsEnableSettings = getInt(eEditionPageAds, "enable_settings") == 1
    val eEditionPageAdsReaderStickyAdUnit =
        getString(eEditionPageAds, "eedition_reader_sticky_ad_unit")
    val eEditionPageAdsReaderStickyInterval =
        getInt(eEditionPageAds, "eedition_reader_sticky_interval")

    // Parsing "app_launch_ad_settings"
    val appLaunchAdSettingsSplashScreenOverlayImage =
        getString(appLaunchSettings, "splash_screen_overlay_image")
    val appLaunchAdSettingsSplashScreenDelay = getInt(appLaunchSettings, "splash_screen_delay")
    val appLaunchAdSettingsAppOpenAdUnit = getString(appLaunchSettings, "app_open_ad_unit")

    // Parsing "video_ads"
    val videoAdsEnableSettings = getInt(videoAds, "enable_settings") == 1
    val videoAdsVideoAdUnit = getString(videoAds, "video_ad_unit")
    val videoAdsAdInterval = getInt(videoAds, "ad_interval")
    val videoAdsMacroParameters = getString(videoAds, "macro_parameters")
    // True only when provide_metadata_to_request equals 1.
    val videoAdsProvideMetadataToRequest =
        getInt(videoAds, "provide_metadata_to_request") == 1

    val videoAdsAdUnitOverrides =
        parseAdUnitOverrides(getJsonArray(videoAds, "ad_unit_overrides"))

    // Parsing "for_you_ad_settings"
    val forYouAdSettingsEnableSettings = getInt(forYouAdSettings, "enable_settings") == 1
    val forYouAdSettingsAssetFeedAdUnit = getString(forYouAdSettings, "asset_feed_ad_unit")
    val forYouAdSettingsAssetFeedAdUnitInterval =
        getInt(forYouAdSettings, "asset_feed_ad_unit_interval")

    // Parsing "asset_feed_ad_settings"
    val assetFeedAdSettingsEnableSettings = getInt(assetFeedAdSettings, "enable_settings") == 1
    val assetFeedAdSettingsBannerAdUnit = getString(assetFeedAdSettings, "banner_ad_unit")
    val assetFeedAdSettingsBannerAdIntervalDisplay =
        getString(assetFeedAdSettings, "banner_ad_interval_display")
    val assetFeedAdSettingsBannerAdInterval = getInt(assetFeedAdSettings, "banner_ad_interval")
    val assetFeedAdSettingsStickyAdUnit = getString(assetFeedAdSettings, "sticky_ad_unit")

    // Creating Monetization object
    return Monetization(
        articleSettingsEnabled = articlePageAdsEnableSettings,
        articleAdUnit = articlePageAdsInlineArticleAdUnit,
        articleAdInterval = articlePageAdsInlineArticleAdInterval,
        articleAdType = articlePageAdsInlineArticleAdType,
        articleStickyAdUnit = articlePageAdsArticleStickyAdUnit,
        articleHeaderAdUnit = articlePageAdsArticleHeaderAdUnit,
        articleOverrides = articlePageAdsAdUnitOverrides,
        collectionSettingsEnabled = mediaPageAdsEnableSettings,
        collectionAdUnit = mediaPageAdsCollectionPageAdUnit,
        collectionAdInterval = mediaPageAdsCollectionPageAdInterval,
        eEditionSettingsEnabled = eEditionPageAdsEnableSettings,
        eEditionAdUnit = eEditionPageAdsReaderStickyAdUnit,
        eEditionAdInterval = eEditionPageAdsReaderStickyInterval,
        splashScreenOverlayImage = appLaunchAdSettingsSplashScreenOverlayImage,
        splashScreenDelay = appLaunchAdSettingsSplashScreenDelay,
        appOpenAdUnit = appLaunchAdSettingsAppOpenAdUnit,
        videoSettingsEnabled = videoAdsEnableSettings,
        videoAdUnit = videoAdsVideoAdUnit,
        videoAdInterval = videoAdsAdInterval,
        videoMacros = videoAdsMacroParameters,
        videoProvideMetadata = videoAdsProvideMetadataToRequest,
        videoOverrides = videoAdsAdUnitOverrides,
        forYouEnableSettings = forYouAdSettingsEnableSettings,
        forYouAssetFeedAdUnit = forYouAdSettingsAssetFeedAdUnit,
        forYouAssetFeedAdUnitInterval = forYouAdSettingsAssetFeedAdUnitInterval,
        bannerSettingsEnabled = assetFeedAdSettingsEnableSettings,
        bannerAdUnit = assetFeedAdSettingsBannerAdUnit,
        bannerAdIntervalDisplay = assetFeedAdSettingsBannerAdIntervalDisplay,
        bannerAdInterval = assetFeedAdSettingsBannerAdInterval,
        feedStickyAdUnit = assetFeedAdSettingsStickyAdUnit,
        interstitialAdUnit = articlePageAdsInterstitialAdUnit,
        interstitialAdInterval = articlePageAdsInterstitialAdInterval
    )
}

/**
 * Unlike parseTopicSections, the try sits inside the loop. A bad element, such as a non-object
 * whose asJsonObject throws, is printed and skipped, and the remaining overrides are still parsed.
 * Each override keeps "keywords" and "sections" as single strings, with provideMetadata true only
 * for 1.
 */
fun parseAdUnitOverrides(array: JsonArray): List<AdUnitOverride> {
    val adUnitOverrides = ArrayList<AdUnitOverride>()

    for (jsonElement in array) {
        try {
            val jsonObject = jsonElement.asJsonObject
            val keywords = getString(jsonObject, "keywords")
            val sections = getString(jsonObject, "sections")
            val interval = getInt(jsonObject, "interval")
            val adUnit = getString(jsonObject, "ad_unit")
            val stickyAdUnit = getString(jsonObject, "sticky_ad_unit")
            val inlineAdUnit = getString(jsonObject, "inline_ad_unit")
            val frequencyType = getString(jsonObject, "frequency_type")
            val macroParameters = getString(jsonObject, "macro_parameters")
            val provideMetadata = getInt(jsonObject, "provide_metadata") == 1

            val adUnitOverride = AdUnitOverride(
                keywords = keywords,
                sections = sections,
                interval = interval,
                adUnit = adUnit,
                stickyAdUnit = stickyAdUnit,
                inlineAdUnit = inlineAdUnit,
                frequencyType = frequencyType,
                macroParameters = macroParameters,
                provideMetadata = provideMetadata
            )

            adUnitOverrides.add(adUnitOverride)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return adUnitOverrides
}

/**
 * Reads the eight label, URL and email strings from the root "configuration" object. They are
 * passed positionally, so their order has to match PrivacyConfig's parameter order.
 */
fun parsePrivacyConfig(config: String): PrivacyConfig {
    val json = getJsonFromString(config)
    val configuration = getJsonObject(json, "configuration")
    return PrivacyConfig(
        getString(configuration, "privacy_policy_label"),
        getString(configuration, "privacy_policy_url"),
        getString(configuration, "terms_of_use_label"),
        getString(configuration, "terms_of_use_url"),
        getString(configuration, "about_us_label"),
        getString(configuration, "about_us_url"),
        getString(configuration, "contact_us_label"),
        getString(configuration, "contact_us_email"),
    )
}

/**
 * Passes ten getBoolean reads from "site_experiments" positionally. Because every argument is a
 * Boolean, reordering either this list or SiteExperiments' parameters would compile and silently
 * toggle the wrong experiment.
 */
fun parseSiteExperiments(config: String): SiteExperiments {
    val json = getJsonFromString(config)
    val siteExperiments = getJsonObject(json, "site_experiments")
    return SiteExperiments(
        getBoolean(siteExperiments, "native_marketing_your_stories"),
        getBoolean(siteExperiments, "native_article_shopping_cart_event"),
        getBoolean(siteExperiments, "native_nielsen_tracking"),
        getBoolean(siteExperiments, "native_hide_live_indicator"),
        getBoolean(siteExperiments, "native_show_request_login_btn"),
        getBoolean(siteExperiments, "native_ad_free_experience_lee"),
        getBoolean(siteExperiments, "native_disable_automatic_login"),
        getBoolean(siteExperiments, "native_collections_html"),
        getBoolean(siteExperiments, "native_appman_blocks"),
        getBoolean(siteExperiments, "native_android_eedition_drawing")
    )
}

/**
 * Reads general_configuration.weather. Its flags use getBoolean, not the int == 1 comparison used
 * in customization and navigation, so the payload must send them in whatever form getBoolean
 * accepts. The seven arguments are positional.
 */
fun parseWeatherSettings(config: String): WeatherSettings {
    val json = getJsonFromString(config)
    val generalConfig = getJsonObject(json, "general_configuration")
    val weatherSettings = getJsonObject(generalConfig, "weather")
    return WeatherSettings(
        getBoolean(weatherSettings, "enable_settings"),
        getBoolean(weatherSettings, "disable_weather"),
        getString(weatherSettings, "weather_zipcode"),
        getBoolean(weatherSettings, "weather_nav_icon_enabled"),
        getString(weatherSettings, "weather_click_thru_location"),
        getString(weatherSettings, "weather_view_url"),
        getString(weatherSettings, "weather_view_section"),
    )
}

fun parseNavigation(config: String): Navigation {
    val json = getJsonFromString(config)
    val navigation = getJsonObject(json, "navigation")
    val general = getJsonObject(navigation, "general")
    val loginSubscribe = getJsonObject(navigation, "login_subscribe")
    val notification = getJsonObject(navigation, "notification")
    val selectTopics = getJsonObject(navigation, "select_topics")
    val enableWeather = getJsonObject(navigation, "enable_weather")
    val readerExperience = getJsonObject(navigation, "reader_experience")
    val subscription = getJsonObject(navigation, "subscription")
    return Navigation(
        tabs = parseTabSettings(getJsonObject(navigation, "tabs")),
        showOnboarding = getInt(general, "on_boarding") == 1,
        requireAccount = getInt(general, "require_account") == 1,
        showLogin = getInt(loginSubscribe, "login_appearance") == 1,
        loginTitle = getString(loginSubscribe, "login_title"),
        loginDescription = getString(loginSubscribe, "login_description"),
        rememberMe = getString(loginSubscribe, "remember_me"),
        showNotification = getInt(notification, "notification_appearance") == 1,
        notificationImageUrl = getString(notification, "cover_image"),
        notificationHeaderTitle = getString(notification, "header_title"),
        notificationHeaderDescription = getString(notification, "header_description"),
        notificationCtrTitle = getString(notification, "ctr_title"),
        notificationCtrSubtitle = getString(notification, "ctr_subtitle"),
        notificationButtonText = getString(notification, "notification_register_button_text"),
        showTopics = getInt(selectTopics, "topics_appearance") == 1,
        topicsImageUrl = getString(selectTopics, "cover_image"),
        topicsHeaderTitle = getString(selectTopics, "header_title"),
        topicsHeaderDescription = getString(selectTopics, "header_description"),
        topicsCtrTitle = getString(selectTopics, "ctr_title"),
        topicsCtrSubtitle = getString(selectTopics, "ctr_subtitle"),
        topicsButtonText = getString(selectTopics, "topics_register_button_text"),
        showWeather = getInt(enableWeather, "weather_appearance") == 1,
        weatherImageUrl = getString(enableWeather, "cover_image"),
        weatherHeaderTitle = getString(enableWeather, "header_title"),
        weatherHeaderDescription = getString(enableWeather, "header_description"),
        weatherCtrTitle = getString(enableWeather, "ctr_title"),
        weatherCtrSubtitle = getString(enableWeather, "ctr_subtitle"),
        weatherButtonText = getString(enableWeather, "weather_register_button_text"),
        showReaderExperience = getInt(readerExperience, "reader_appearance") == 1,
        readerExperienceTitle1 = getString(readerExperience, "landing_1_title"),
        readerExperienceDescription1 = getString(readerExperience, "landing_1_description"),
        readerExperienceTitle2 = getString(readerExperience, "landing_2_title"),
        readerExperienceDescription2 = getString(readerExperience, "landing_2_description"),
        subscriptionImageUrl = getString(subscription, "cover_image"),
        subscriptionTitle = getString(subscription, "subscribe_title"),
        subscriptionSubtitle = getString(subscription, "subscribe_subtitle"),
        subscriptionPageStyle = getString(subscription, "offer_page_style"),
        subscriptionDetailsTitle = getString(subscription, "details_title"),
        subscriptionsDetailsSubtitle = getString(subscription, "details_subtitle"),
        subscriptionDisclaimer = getString(subscription, "disclaimer"),
    )
}

/**
 * Checks exactly five fixed keys, tab1 to tab5, in that order, and keeps a tab only when its
 * "type" is non-empty. For example, tab1 with type "home", tab2 absent and tab3 with an empty type
 * give a single-element list containing tab1. A key such as tab6 is ignored.
 */
fun parseTabSettings(json: JsonObject): List<TabSettings> {
    val tabs = arrayListOf<TabSettings>()

    if (json.has("tab1")) {
        val tab1Json = getJsonObject(json, "tab1")
        val tab1 = parseTab(tab1Json)
        if (tab1.type.isNotEmpty()) tabs.add(tab1)
    }
    if (json.has("tab2")) {
        val tab2Json = getJsonObject(json, "tab2")
        val tab2 = parseTab(tab2Json)
        if (tab2.type.isNotEmpty()) tabs.add(tab2)
    }
    if (json.has("tab3")) {
        val tab3Json = getJsonObject(json, "tab3")
        val tab3 = parseTab(tab3Json)
        if (tab3.type.isNotEmpty()) tabs.add(tab3)
    }
    if (json.has("tab4")) {
        val tab4Json = getJsonObject(json, "tab4")
        val tab4 = parseTab(tab4Json)
        if (tab4.type.isNotEmpty()) tabs.add(tab4)
    }
    if (json.has("tab5")) {
        val tab5Json = getJsonObject(json, "tab5")
        val tab5 = parseTab(tab5Json)
        if (tab5.type.isNotEmpty()) tabs.add(tab5)
    }

    return tabs
}

/**
 * Title, type, click_url, section_id and icon are passed positionally, in the order TabSettings'
 * constructor must declare them.
 */
fun parseTab(json: JsonObject): TabSettings {
    return TabSettings(
        getString(json, "title"),
        getString(json, "type"),
        getString(json, "click_url"),
        getString(json, "section_id"),
        getString(json, "icon"),
    )
}

/**
 * Builds a section-level Config from an already parsed object. Colors from
 * customization.block_card_settings go through parseColor. Ad settings come from
 * customization.advertising, and the breaking news and asset feed come from section.components.
 * Fields not passed here keep Config's constructor defaults.
 */
fun parseSectionConfig(json: JsonObject): Config {
    val customization = getJsonObject(json, "customization")
    val blockCardSettings = getJsonObject(customization, "block_card_settings")
    val section = getJsonObject(json, "section")
    val components = getJsonObject(section, "components")
    val breakingNewsBlocks = getJsonArray(getJsonObject(components, "breaking_news"), "blocks")
    val blockCardSettingsEnable = getInt(blockCardSettings, "enable_settings") == 1
    val blockViewColor = parseColor(getString(blockCardSettings, "view_color"))
    val blockCardBgColor = parseColor(getString(blockCardSettings, "card_bg_color"))
    val blockPrimaryColor = parseColor(getString(blockCardSettings, "primary_color"))
    val blockSecondaryColor = parseColor(getString(blockCardSettings, "secondary_color"))
    val blockAccentColor = parseColor(getString(blockCardSettings, "accent_color"))
    val breakingNewsBlock =
        parseSingleBlockOrNull(breakingNewsBlocks)
    val advertising = getJsonObject(customization, "advertising")
    val topicAdUnit = getString(advertising, "ad_unit")
    val topicAdInterval = getInt(advertising, "ad_interval")
    val topicAdDisplay = getString(advertising, "ad_interval_display")
    val stickyAdUnit = getString(advertising, "sticky_ad_unit")
    // blocks and components are the same section.components object looked up twice, so the
    // breaking news and the asset feed come from sibling members of one object.
    val blocks = getJsonObject(section, "components")
    val assetFeedBlocks =
        parseBlockList(getJsonArray(getJsonObject(blocks, "asset_feed"), "blocks"))

    return Config(
        viewColor = blockViewColor,
        backgroundColor = blockCardBgColor,
        textColor = blockPrimaryColor,
        secondaryColor = blockSecondaryColor,
        accentColor = blockAccentColor,
        bannerAdUnit = topicAdUnit,
        bannerAdInterval = topicAdInterval,
        bannerAdIntervalDisplay = topicAdDisplay,
        assetAdUnit = stickyAdUnit,
        enableCustomization = blockCardSettingsEnable,
        enableAdvertising = blockCardSettingsEnable,
        breakingNews = breakingNewsBlock,
        assetFeed = assetFeedBlocks,
    )
}

/**
 * Extension on the raw config text. It reads general_configuration.livestream_banner. Its three
 * display flags use getBoolean, and its colors and ad unit stay strings.
 */
fun String.parseLiveStreamSettings(): LiveStreamSettings {
    val json = getJsonFromString(this)
    val generalConfig = getJsonObject(json, "general_configuration")
    val liveStreamBanner = getJsonObject(generalConfig, "livestream_banner")

    return LiveStreamSettings(
        scheduleUrl = getString(liveStreamBanner, "schedule_url"),
        liveStreamUrl = getString(liveStreamBanner, "livestream_url"),
        bannerTitle = getString(liveStreamBanner, "banner_title_text"),
        bannerDescription = getString(liveStreamBanner, "banner_description_text"),
        bannerCoverImage = getString(liveStreamBanner, "banner_cover_image"),
        showPlayer = getBoolean(liveStreamBanner, "active_banner_show_video_player"),
        autoPlayOn = getBoolean(liveStreamBanner, "active_banner_autoplay_on"),
        showLiveIndicator = getBoolean(liveStreamBanner, "active_banner_live_indicator"),
        backgroundColor = getString(liveStreamBanner, "active_banner_background_color"),
        textColor = getString(liveStreamBanner, "active_banner_text_color"),
        accentColor = getString(liveStreamBanner, "active_banner_accent_color"),
        accentTextColor = getString(liveStreamBanner, "active_banner_accent_text_color"),
        vastAdUnit = getString(liveStreamBanner, "active_banner_vast_ad_unit"),
    )
}

/**
 * The id comes from "uuid". The preview URL, width and height come from the nested preview_image
 * object, with the sizes read as Ints.
 */
fun parseElectionStats(json: JsonObject): ElectionStats {
    val previewImage = getJsonObject(json, "preview_image")
    return ElectionStats(
        id = getString(json, "uuid"),
        type = getString(json, "type"),
        title = getString(json, "title"),
        description = getString(json, "description"),
        previewUrl = getString(previewImage, "url"),
        previewWidth = getInt(previewImage, "width"),
        previewHeight = getInt(previewImage, "height"),
    )
}

/**
 * An empty receiver returns an empty list without parsing. Otherwise offers come from
 * offer_config.offers.
 */
fun String.parseOffers(): List<Offer> {
    val offers = arrayListOf<Offer>()
    if (isNotEmpty()) {
        try {
            val parent = getJsonFromString(this)
            val config = getJsonObject(parent, "offer_config")
            val array = getJsonArray(config, "offers")
            // asJsonObject throws for a non-object element. The catch below ends the loop there,
            // and the offers added before it are still returned.
            array.forEach {
                val offer = it.asJsonObject
                offers.add(
                    Offer(
                        id = getString(offer, "id"),
                        serviceId = getString(offer, "service_id"),
                        title = getString(offer, "title"),
                        description = getString(offer, "description"),
                        image = getString(offer, "image"),
                        buttonText = getString(offer, "button_text")
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return offers
}

/**
 * "total" is the server's reported total and may differ from the number of items in this response.
 * Search receives the total, the object items in order, and "limit", with non-object items
 * skipped.
 */
fun parseSearchItems(json: JsonObject): Search {
    val totalCount = getInt(json, "total")
    val items = getJsonArray(json, "items")
    val searchItems = arrayListOf<SearchItem>()
    val limit = getInt(json, "limit")

    items.forEach {
        if (it is JsonObject) {
            searchItems.add(
                SearchItem(
                    id = getString(it, "id"),
                    title = getString(it, "title"),
                    type = getString(it, "type"),
                    startTime = getString(it, "start_time"),
                    previewUrl = getString(it, "preview_url"),
                    url = getString(it, "url"),
                    summary = getString(it, "summary"),
                    updateTime = getString(it, "update_time")
                )
            )
        }
    }

    return Search(totalCount, searchItems, limit)
}

/**
 * Uses only the first element. An empty array becomes an empty JsonObject, so every field is read
 * from an object without keys. Unlike parseAuthors, it reads "byline" and not "title".
 */
fun parseAuthor(array: JsonArray): Author {
    val json = if (array.isEmpty) JsonObject() else array.get(0).asJsonObject
    return Author(
        id = getString(json, "id"),
        screenName = getString(json, "screen_name"),
        firstName = getString(json, "first_name"),
        lastName = getString(json, "last_name"),
        avatarUrl = getString(json, "avatar_url"),
        email = getString(json, "email"),
        byline = getString(json, "byline")
    )
}

/**
 * Expects every element to be an object, because asJsonObject is called without a type check or
 * catch, so a non-object element ends the parse with an exception to the caller. The temperatures
 * are Ints, and the other measurements stay strings.
 */
fun parseDailyWeather(array: JsonArray): List<DailyWeather> {
    val forecast = arrayListOf<DailyWeather>()
    array.forEach {
        val json = it.asJsonObject
        forecast.add(
            DailyWeather(
                city = getString(json, "city"),
                state = getString(json, "state"),
                dayName = getString(json, "day_name"),
                highTemp = getInt(json, "high_temp"),
                lowTemp = getInt(json, "low_temp"),
                description = getString(json, "description"),
                precipChance = getString(json, "precip_chance"),
                humidity = getString(json, "humidity"),
                windSpeed = getString(json, "wind_speed"),
                windDirection = getString(json, "wind_direction"),
                uvIndex = getString(json, "uv_index"),
                sunrise = getString(json, "sunrise"),
                sunset = getString(json, "sunset"),
                iconCode = getString(json, "icon_code")
            )
        )
    }
    return forecast
}

/**
 * Same precondition as parseDailyWeather. The timestamp is read with getLong, and the temperature
 * and feels-like values as Ints.
 */
fun parseHourlyWeather(array: JsonArray): List<HourlyWeather> {
    val forecast = arrayListOf<HourlyWeather>()
    array.forEach {
        val json = it.asJsonObject
        forecast.add(
            HourlyWeather(
                state = getString(json, "state"),
                timestamp = getLong(json, "timestamp"),
                temperature = getInt(json, "temperature"),
                feelsLike = getInt(json, "feels_like"),
                conditions = getString(json, "conditions"),
                precipChance = getString(json, "precip_chance"),
                humidity = getString(json, "humidity"),
                windSpeed = getString(json, "wind_speed"),
                uvIndex = getString(json, "uv_index"),
                iconCode = getString(json, "icon_code")
            )
        )
    }
    return forecast
}

/**
 * Builds at most two prompts, always review before upgrade. Each one is added only when its
 * "enabled" equals 1. An exception inside keeps any prompt already added.
 */
fun parsePrompts(config: String): List<Prompt> {
    val prompts = arrayListOf<Prompt>()

    try {
        val json = getJsonFromString(config)
        val prompt = getJsonObject(json, "prompts")

        val reviews = getJsonObject(prompt, "reviews")
        if (getInt(reviews, "enabled") == 1) {
            prompts.add(parsePrompt(reviews, Prompt.Type.REVIEW))
        }

        val upgrade = getJsonObject(prompt, "upgrade")
        if (getInt(upgrade, "enabled") == 1) {
            prompts.add(parsePrompt(upgrade, Prompt.Type.UPGRADE))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return prompts
}

/**
 * The trigger counts come from the nested "trigger" object. requireUpgrade and simpleMode are true
 * only for 1, and daysAfterDismiss stays an Int.
 */
private fun parsePrompt(json: JsonObject, type: Prompt.Type): Prompt {
    val promptId = getString(json, "prompt_id")
    val triggerActionOccurs = getInt(getJsonObject(json, "trigger"), "action_occurs")
    val triggerDaysAfterInstall = getInt(getJsonObject(json, "trigger"), "days_after_install")
    val title = getString(json, "title")
    val description = getString(json, "description")
    val requireUpgrade = getInt(json, "require_upgrade") == 1
    val feedbackLink = getString(json, "feedback_link")
    val simpleMode = getInt(json, "simple_mode") == 1
    val daysAfterDismiss = getInt(json, "days_after_dismiss")
    val positiveTitle = getString(json, "positive_title")
    val positiveDescription = getString(json, "positive_description")
    val negativeTitle = getString(json, "negative_title")
    val negativeDescription = getString(json, "negative_description")

    return Prompt(
        type = type,
        id = promptId,
        action = triggerActionOccurs,
        daysAfterInstall = triggerDaysAfterInstall,
        title = title,
        description = description,
        requireUpgrade = requireUpgrade,
        feedbackLink = feedbackLink,
        simpleMode = simpleMode,
        daysAfterDismiss = daysAfterDismiss,
        positiveTitle = positiveTitle,
        positiveDescription = positiveDescription,
        negativeTitle = negativeTitle,
        negativeDescription = negativeDescription
    )
}

/**
 * Calls asJsonObject on every element without a check, so the array must contain only objects. The
 * edition date is kept as a string.
 */
fun parsePublications(array: JsonArray): List<Publication> {
    val publications = arrayListOf<Publication>()
    array.forEach {
        val json = it.asJsonObject
        publications.add(
            Publication(
                id = getString(json, "id"),
                name = getString(json, "name"),
                preview = getString(json, "preview"),
                editionDate = getString(json, "edition_date"),
            )
        )
    }
    return publications
}

/**
 * Same object-only precondition as parsePublications, mapping id, title, url, edition_date and
 * preview.
 */
fun parseEditions(array: JsonArray): List<Edition> {
    val editions = arrayListOf<Edition>()
    array.forEach {
        val json = it.asJsonObject
        editions.add(
            Edition(
                id = getString(json, "id"),
                title = getString(json, "title"),
                url = getString(json, "url"),
                editionDate = getString(json, "edition_date"),
                preview = getString(json, "preview")
            )
        )
    }
    return editions
}

/**
 * The page width and height from "resources" are also passed to parsePageSegments, so every region
 * records its parent page's size next to its own coordinates.
 */
fun parsePageDetail(json: JsonObject): PageDetail {
    val resources = getJsonObject(json, "resources")
    return PageDetail(
        uuid = getString(json, "uuid"),
        title = getString(json, "title"),
        imageUrl = getString(resources, "image_url"),
        pdfUrl = getString(resources, "pdf_url"),
        height = getInt(resources, "height"),
        width = getInt(resources, "width"),
        segments = parsePageSegments(
            getJsonArray(json, "segments"),
            getInt(resources, "width"),
            getInt(resources, "height")
        ),
        assets = parsePageAssets(getJsonObject(json, "assets"))
    )
}

/**
 * Each segment is parsed inside its own try. If any region in a segment fails, that whole segment
 * is skipped, because its regions list is local, and later segments still parse. Region
 * coordinates are Ints, and the parentWidth and parentHeight values are the same for all regions.
 */
fun parsePageSegments(array: JsonArray, width: Int, height: Int): List<Segment> {
    val segments = arrayListOf<Segment>()
    array.forEach {
        try {
            val json = it.asJsonObject
            val regions = arrayListOf<Region>()
            val regionsArray = getJsonArray(json, "regions")
            regionsArray.forEach { item ->
                val region = item.asJsonObject
                val top = getInt(region, "top")
                val left = getInt(region, "left")
                val bottom = getInt(region, "bottom")
                val right = getInt(region, "right")
                val w = getInt(region, "width")
                val h = getInt(region, "height")
                Region(
                    top = top,
                    left = left,
                    bottom = bottom,
                    right = right,
                    width = w,
                    height = h,
                    parentWidth = width,
                    parentHeight = height
                ).apply { regions.add(this) }
            }

            segments.add(
                Segment(
                    id = getInt(json, "id"),
                    uuid = getString(json, "uuid"),
                    type = getString(json, "type"),
                    regions = regions
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return segments
}

/**
 * Each key of "assets" becomes the PageAsset id. Only entries whose "type" is exactly "cutout" or
 * "image" are kept, and other types are dropped. Title and byline come from the entry's nested
 * "properties" object. The order follows the object's key order.
 */
fun parsePageAssets(json: JsonObject): List<PageAsset> {
    val pageAssets = arrayListOf<PageAsset>()
    val keys = json.keySet()
    keys.forEach { key ->
        val item = json[key]
        item?.let {
            val itemJson = item.asJsonObject
            if (itemJson != null) {
                if (getString(itemJson, "type") == "cutout" || getString(
                        itemJson,
                        "type"
                    ) == "image"
                ) {
                    pageAssets.add(
                        PageAsset(
                            id = key,
                            type = getString(itemJson, "type"),
                            url = getString(itemJson, "url"),
                            title = getString(getJsonObject(itemJson, "properties"), "title"),
                            byline = getString(getJsonObject(itemJson, "properties"), "byline")
                        )
                    )
                }
            }
        }
    }
    return pageAssets
}

/**
 * Reads the "pages" array, skips non-object entries, and keeps each page's "section" as a string
 * list through getStringArray.
 */
fun parseEditionPages(json: JsonObject): List<PageModel> {
    val pages = arrayListOf<PageModel>()
    val array = getJsonArray(json, "pages")
    array.forEach {
        if (it is JsonObject) {
            pages.add(
                PageModel(
                    id = getString(it, "id"),
                    page = getString(it, "page"),
                    preview = getString(it, "preview"),
                    url = getString(it, "url"),
                    section = getStringArray(it, "section")
                )
            )
        }
    }

    return pages
}

/**
 * Copies the alert text fields. The local start and end times stay as strings and are not parsed.
 */
fun parseWeatherAlerts(array: JsonArray): List<WeatherAlert> {
    val alerts = arrayListOf<WeatherAlert>()
    array.forEach {
        if (it is JsonObject) {
            alerts.add(
                WeatherAlert(
                    headline = getString(it, "headline"),
                    bulletin = getString(it, "bulletin"),
                    urgency = getString(it, "urgency"),
                    type = getString(it, "type"),
                    geographicName = getString(it, "geographic_name"),
                    startTimeLocal = getString(it, "start_time_local"),
                    endTimeLocal = getString(it, "end_time_local")
                )
            )
        }
    }
    return alerts
}
