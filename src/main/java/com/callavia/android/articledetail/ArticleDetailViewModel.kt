/*
 * Holds the state of an article detail screen and turns a fetched Article into a flat, ordered
 * list of ArticleContents rows for the screen to render. loadArticle and switchDynamicAsset run on
 * the IO dispatcher, call buildContent and post the resulting rows and the article to LiveData.
 * _isLoading is raised and lowered around each request. buildContent first picks a header row and,
 * for mixed-mode articles, fetches dynamic items from the repository. It then maps each body
 * element to a row type and appends ads, a notification prompt, authors, footer and
 * related-content rows. The subscription methods change NotificationConfig and send an analytics
 * event only after the remote call reports success.
 */
package com.callavia.android.articledetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.kotlin.core.compat.Builders
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.ContextUtil
import com.callavia.android.utilities.isHtml
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects the constructor. repository, _isLoading, _children and loadedChildren are internal
 * rather than private, so other code in the module that receives this view model, such as the
 * closure objects launched below, can use them.
 */
@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    internal val repository: ArticleDetailRepository,
    private val contextUtil : ContextUtil,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    private val _article = MutableLiveData<Article>()
    val article : LiveData<Article>
        get() = _article

    /**
     * Set only by loadArticle with loadMore = true. moreArticle falls back to the main article
     * until then, so the first load-more request already counts the main article's short list.
     */
    private var _moreArticle : Article? = null
    val moreArticle : Article?
        get() = _moreArticle ?: _article.value

    private val _articleContents = MutableLiveData<List<ArticleContents>>()
    val articleContents : LiveData<List<ArticleContents>>
        get() = _articleContents

    internal val _isLoading = MutableLiveData(false)
    val isLoading : LiveData<Boolean>
        get() = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage : LiveData<String>
        get() = _errorMessage

    /**
     * Posting null clears the last message, so an observer can tell the error was handled;
     * observers therefore have to accept null.
     */
    fun consumeError() {
        _errorMessage.postValue(null)
    }

    private val _textSize = MutableLiveData<Int>()
    val textSize : LiveData<Int>
        get() = _textSize

    fun updateTextSize(newSize : Int) {
        _textSize.postValue(newSize)
    }

    private val _isShowingGrid = MutableLiveData(false)
    val isShowingGrid : LiveData<Boolean>
        get() = _isShowingGrid

    fun toggleShowingGrid() {
        // The !! relies on the false initial value. The current value is read now while the new
        // one is posted later, so the toggle is based on the last delivered state.
        _isShowingGrid.postValue(!_isShowingGrid.value!!)
    }

    internal val _children = MutableLiveData<List<Article>>()
    val children : LiveData<List<Article>>
        get() = _children

    /**
     * Exclusive end index of the children already requested. For example, 40 children after two
     * batches of 15 gives 30 < 40, so hasMoreChildren is true.
     */
    private var lastLoadedChildIndex = 0

    /**
     * Nothing in this class reads or writes this list; it is internal and mutable for use outside
     * the class.
     */
    internal val loadedChildren: MutableList<Article> = ArrayList()

    val hasMoreChildren: Boolean get() {
        return (article.value?.children?.size ?: 0) > lastLoadedChildIndex
    }

    val backgroundColor = CustomizationConfig.articleBackgroundColor

    val isImageCollection: Boolean get() = article.value?.isImageCollection ?: false

    /**
     * Compares the number of full models loaded into moreArticle with the main article's short
     * list size. When both models are missing, null == null, so this is true.
     */
    val isLastCollectionLoaded: Boolean get() = moreArticle?.dynamicContentModel?.fullContentModels?.size == _article.value?.dynamicContentModel?.shortContentModels?.size

    val mainTextColor: Int get() = if (isImageCollection) CustomizationConfig.collectionTextColor else CustomizationConfig.articleTextColor

    /**
     * With loadMore the article LiveData is left unchanged and the result goes to _moreArticle.
     * Rows are posted in both cases, and they are posted before the article, so a rows observer
     * can run while article still holds the old value. Any failure from the fetch or from
     * buildContent is logged, reported to Crashlytics and posted as errorMessage.
     */
    fun loadArticle(id : String, loadMore : Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val article = repository.getArticle(id)
                // buildContent runs before _moreArticle is replaced, so in load-more mode it sees
                // the previously loaded extra article when it sizes its request.
                _articleContents.postValue(buildContent(article, loadMore = loadMore))
                if (!loadMore)
                    _article.postValue(article)
                else
                    _moreArticle = article
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                _errorMessage.postValue(ex.message ?: "Error")
            }
            // Reached after both success and failure because the catch does not rethrow.
            _isLoading.postValue(false)
        }
    }

    /**
     * Moves selectedFullItem one step within 0..shortContentModels.size - 1. With 5 short items,
     * forward from 4 and backward from 0 both return without changes. With no dynamic model the
     * size is 0, and 0 >= -1 blocks forward moves. The article object is mutated in place and the
     * same instance is reposted.
     */
    fun switchDynamicAsset(isForward: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val article = _article.value ?: return@launch
            val currentIndex = article.dynamicContentModel?.selectedFullItem ?: 0

            var newIndex = currentIndex

            if (isForward) { // Forward
                if (currentIndex >= (article.dynamicContentModel?.shortContentModels?.size ?: 0) - 1) // Not allowed to go forward
                    return@launch
                newIndex += 1
            } else { // Backward
                if (currentIndex == 0) // Not allowed to go backward
                    return@launch
                newIndex -= 1
            }
            // copy keeps fullContentModels. buildContent then fetches the item at the new index
            // and inserts it at that same index.
            val newModel = article.dynamicContentModel?.copy(selectedFullItem = newIndex)
            article.dynamicContentModel = newModel
            _articleContents.postValue(buildContent(article))
            _article.postValue(article)
        }
    }

    /**
     * Passes showProgress, this view model, the listener and the id to a separately declared block
     * that runs on the IO dispatcher.
     */
    fun loadChildArticle(id : String, showProgress : Boolean = false, resultListener : (article : Article) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = ArticleDetailViewModelLoadChildArticleClosure(showProgress, this, resultListener, id))
    }

    /**
     * Joins the section tags that contain no space with commas, so ["news", "local sport", "tech"]
     * becomes "news,tech". It then keeps up to 8 related items. On any failure the listener still
     * gets whatever was collected, possibly an empty list, on the IO thread.
     */
    fun loadRelatedContent(resultListener: (items: List<SearchItem>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = ArrayList<SearchItem>()
            try {
                val sectionTags = StringBuilder()
                article.value?.sectionTags?.forEach {
                    if (!it.contains(" ")) { // Ignore tags with spaces
                        sectionTags.append(it)
                        sectionTags.append(",")
                    }
                }
                // Drop the trailing ','
                var tagString = sectionTags.toString()
                if (tagString.endsWith(","))
                    tagString = tagString.substring(0, tagString.length - 1)
                val related = repository.getRelatedContent(sectionTags = tagString)
                // Skip the currently loaded article
                related.items.forEach {
                    // The limit is checked per item, so the loop walks every result but adds at
                    // most 8. Items whose id matches the current article are left out.
                    if (it.id != article.value?.id && items.size < 8)
                        items.add(it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            resultListener(items)
        }
    }

    /**
     * Uses viewModelScope's default dispatcher, which is the main thread on Android, so the
     * listener is called there.
     */
    fun subscribeToNotifications(topic: NotificationTopic, listener: (Boolean) -> Unit) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                // Subscribing requires topic incl. registering firebase token
                // Make sure it exists, before subscribing
                if (!Prefs.isFirebaseTokenRegistered()) {
                    // The token is saved to Prefs only after the server accepts its registration,
                    // so a failed registration is retried on the next subscribe.
                    val firebaseToken = notificationRepository.getFirebaseToken()
                    if (notificationRepository.registerFirebaseToken(firebaseToken))
                        Prefs.firebaseToken = firebaseToken
                    else {
                        // The early return skips the final loading reset, so it is done here
                        // before returning.
                        listener(false)
                        _isLoading.postValue(false)
                        return@launch
                    }
                }
                // subscribe to the topic
                val success = notificationRepository.subscribe(Prefs.firebaseToken, topic.id)
                // Let's update the list, if remote update succeeds
                if (success) {
                    // The local topic list is changed only after the remote call succeeds, so it
                    // mirrors the server.
                    NotificationConfig.addSubscribedTopic(topic)
                    // The event properties match those used for unsubscribing; only the event name
                    // differs.
                    val extras = Builders.buildJsonObject {
                        it.put("name", "Article")
                            .put("medium", "none")
                            .put("source", "direct")
                            .put("content", topic.label)
                    }
                    AnalyticsCollector.sendSegmentEvent("Push Notification Subscribe", extras)
                }
                listener(success)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Unlike loadArticle, failures here are printed but not sent to Crashlytics.
                listener(false)
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Does not check token registration and uses whatever token Prefs holds.
     */
    fun unSubscribeFromNotifications(topic: NotificationTopic, listener: (Boolean) -> Unit) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                // unsubscribe from the topic
                val success = notificationRepository.unsubscribe(Prefs.firebaseToken, topic.id)
                // Let's update the list, if remote update succeeds
                if (success) {
                    NotificationConfig.removeSubscribedTopic(topic)
                    val extras = Builders.buildJsonObject {
                        it.put("name", "Article")
                            .put("medium", "none")
                            .put("source", "direct")
                            .put("content", topic.label)
                    }
                    AnalyticsCollector.sendSegmentEvent("Push Notification Unsubscribe", extras)
                }
                listener(success)
            } catch (ex: Exception) {
                ex.printStackTrace()
                listener(false)
            }
            _isLoading.postValue(false)
        }
    }

    /**
     * Picks the next window [previousIndex, end) of at most 15 ids and advances
     * lastLoadedChildIndex before launching, so the next call starts after this window. With 40
     * children and 15 already loaded, 15 + 15 = 30 < 40, so the end is 30. On the next call, 45 is
     * not < 40, so the end is 40.
     */
    fun loadCollectionData(collectionIds : List<String> = emptyList()) {
        // Make sure we're not calling API while isLoading == true (insurance)
        if (isLoading.value == true && collectionIds.isEmpty())
            return
        _isLoading.postValue(true)
        val previousIndex = lastLoadedChildIndex
        // Explicit ids take priority. An empty list falls back to the article's child ids, or to
        // none when no article is loaded.
        val children = if (collectionIds.isEmpty()) article.value?.children?.map { it.id } ?: emptyList() else collectionIds
        // The end index is kept in a mutable holder that is passed to the block together with
        // previousIndex.
        val lastChildIndex = AtomicReference<Int?>(children.size) // last child
        // Load up to 15 children per call
        if (previousIndex + 15 < lastChildIndex.get()!!)
            lastChildIndex.set(previousIndex + 15)
        lastLoadedChildIndex = lastChildIndex.get()!!

        viewModelScope.launch(Dispatchers.IO, block = ArticleDetailViewModelLoadCollectionDataClosure(previousIndex, lastChildIndex, this, children))
    }

    /**
     * Suspends because it calls the repository, and it mutates article.dynamicContentModel in
     * place. isChild builds the nested rows of a gallery item, loadMore enlarges the request, and
     * isVerticalGallery selects the vertical gallery header.
     */
    internal suspend fun buildContent(article: Article, isChild: Boolean = false, loadMore: Boolean = false, isVerticalGallery: Boolean = false): List<ArticleContents> {
        val articleContents = ArrayList<ArticleContents>()
        var hasMoreContent = false

        // A non-mixed top-level article gets the plain header. A child outside a vertical gallery
        // gets a dynamic header with its id. A mixed top-level article gets a dynamic header plus
        // a fetch of items. Otherwise the vertical gallery header is used.
        if (!article.isMixedMode && !isChild) {
            articleContents.add(ArticleContents(assetType = "article_header"))
        } else if (isChild && !isVerticalGallery) {
            articleContents.add(ArticleContents(assetType = "article_dynamic_header", assetId = article.id))
        } else if (!isVerticalGallery) {
            articleContents.add(ArticleContents(assetType = "article_dynamic_header"))

            // Page size per presentation. With loadMore it grows by the rows already shown; for
            // example, a series with 9 shown requests 9 + 9 = 18.
            val moreItemsSize = when(article.presentation) {
                "series" -> 9
                "paging_gallery", "vertical_gallery" -> 100
                else -> 10
            }
            var count = moreItemsSize
            if (loadMore) {
                count += moreArticle?.dynamicContentModel?.shortContentModels?.size ?: 0
            }

            // Without children, items come from a related-content query by article id. With
            // children, each search child is fetched in full, one request after another, and
            // turned into a SearchItem.
            val search = if (article.children.isEmpty())
                repository.getRelatedContent("", id = article.id, count = count)
            else {
                val items = ArrayList<SearchItem>()
                article.searchChildren.items.forEach {
                    val childrenArticle = repository.getArticle(it.id)
                    // Into SearchItem
                    items.add(SearchItem(childrenArticle.id, childrenArticle.title, childrenArticle.type, childrenArticle.startTime, childrenArticle.url, childrenArticle.summary, childrenArticle.updateTime, childrenArticle.previewImage))
                }
                // total is set to count, so for this path hasMoreContent is true whenever count is
                // at most 100.
                Search(limit = items.size, items = items, total = count)
            }
            // For example, count 10 with total 25 gives 10 <= 25, so true; count 30 with total 25
            // gives false.
            val itemsList = search.items
            // Check if we can load more, capped at 100
            hasMoreContent = count <= minOf(search.total, 100)

            // Paging and vertical galleries load their full articles on demand
            if (article.presentation !in listOf("paging_gallery", "vertical_gallery")) {
                // All presentation types except paging and vertical gallery
                article.dynamicContentModel = Article.DynamicContentModel(shortContentModels = itemsList)
            } else if (article.presentation != "paging_gallery") {
                // Vertical gallery
                article.dynamicContentModel = moreArticle?.dynamicContentModel?.copy(selectedFullItem = if (count > 2) count - 2 else 0, shortContentModels = itemsList) // ignoring first 2 values, since 2 articles should be added
                // Add second to last article and last article to displayed list
                val displayedList = article.dynamicContentModel?.fullContentModels
                // Uses the last index of the current full list, or 0 when it is empty. With 3
                // loaded, items 2 and 3 are fetched. itemsList must hold at least
                // displayedLastIndex + 2 entries; otherwise the indexing throws.
                val displayedLastIndex = if (displayedList != null && displayedList.size > 0) displayedList.size - 1 else 0
                val articleSecondToLast = repository.getArticle(itemsList[displayedLastIndex].id)
                val articleLast = repository.getArticle(itemsList[displayedLastIndex + 1].id)

                // Update displayed list
                val updatedDisplayedList = displayedList?.toMutableList() ?: ArrayList()
                // none returns null when there is no full list, and != false treats that as "not
                // present", so both articles are added on the first load. Articles are matched by
                // id, so an item already shown is not added again.
                if (article.dynamicContentModel?.fullContentModels?.none { it.id == articleSecondToLast.id } != false) {
                    updatedDisplayedList.add(displayedLastIndex, articleSecondToLast)
                }
                if (article.dynamicContentModel?.fullContentModels?.none { it.id == articleLast.id } != false) {
                    updatedDisplayedList.add(displayedLastIndex + 1, articleLast)
                }
                // Update article dynamicContentModel with newly added children
                article.dynamicContentModel = (article.dynamicContentModel ?: Article.DynamicContentModel()).copy(shortContentModels = itemsList, fullContentModels = updatedDisplayedList.toList())
                // Check if we can still load more
                hasMoreContent = updatedDisplayedList.size <= itemsList.size
            } else { // Paging Gallery
                // Paging galleries never show a load-more row; only the selected item is fetched.
                hasMoreContent = false
                val displayedArticleIndexToLoad = article.dynamicContentModel?.selectedFullItem ?: 0
                // selectedFullItem indexes itemsList. add at that index requires the full list to
                // already hold at least that many entries.
                val newlyDisplayedArticle = repository.getArticle(itemsList[displayedArticleIndexToLoad].id)
                // Update displayed list
                val updatedDisplayedList = article.dynamicContentModel?.fullContentModels?.toMutableList() ?: ArrayList()
                updatedDisplayedList.add(displayedArticleIndexToLoad, newlyDisplayedArticle)
                // Update article dynamicContentModel with newly added children
                article.dynamicContentModel = (article.dynamicContentModel ?: Article.DynamicContentModel()).copy(shortContentModels = itemsList, fullContentModels = updatedDisplayedList.toList())
            }
        } else { // Vertical gallery detail
            // Reached only when isVerticalGallery is set, which happens for the nested rows of a
            // vertical gallery item.
            articleContents.add(ArticleContents(assetType = "article_vertical_gallery_dynamic_header", assetId = article.id))
        }

        // Add children list in case we're not loading collection or mixed mode
        if (article.children.size > 1 && !article.isImageCollection && !article.isMixedMode) {
            // The children row lists child ids and appears only for more than one child on an
            // article that is neither an image collection nor mixed.
            articleContents.add(ArticleContents(assetType = "article_children", hideDetails = article.hideDetails, hideHeadlines = article.hideHeadlines, children = article.children.map { it.id }))
        }

        val contents = article.contentAsList
        contents.forEachIndexed { _, it ->
            val assetContent = ArticleContents()
            // The row type is the first non-empty value among propertiesType, assetType and type.
            assetContent.assetType = it.propertiesType.ifEmpty { it.assetType.ifEmpty { it.type } }
            assetContent.byline = when (assetContent.assetType) {
                "para" -> {
                    // Only the final element is marked "last"; other paragraphs get an empty
                    // byline. Non-paragraph rows carry the article byline.
                    if (contents.indexOf(it) < contents.size - 1) "" else "last"
                }
                else -> article.byline
            }
            // Child rows take the article title, so a nested gallery row shows its item's title.
            assetContent.title = if (isChild) article.title else it.title
            assetContent.content = it.html.ifEmpty { it.content }
            assetContent.assetId = it.assetId
            assetContent.resourceUrl = it.resourceUrl
            assetContent.children = it.children
            assetContent.hideDetails = it.hideDetails
            assetContent.hideHeadlines = it.hideHeadlines

            // Replaces the content with HTML lines. An ordered list becomes "1. a<br>2. b<br>";
            // any other list becomes "• a<br>".
            if (it.type == "list") {
                val listContent = StringBuilder()
                it.items.forEachIndexed { index, item ->
                    listContent
                        .append(
                            if (it.format == "ordered")
                                "${index + 1}."
                            else
                                "\u2022"
                        )
                        .append(" $item")
                        .append("<br>")
                }
                assetContent.content = listContent.toString()
            }
            // A summary collection becomes collection_summary_thumb when it has a first asset URL,
            // and collection_summary otherwise.
            if (assetContent.assetType == "collection" && (it.presentation == "summary" || it.presentation == "short_summary")) {
                assetContent.resourceUrl = it.firstAssetUrl
                assetContent.assetType = if (assetContent.resourceUrl.isEmpty()) "collection_summary" else "collection_summary_thumb"
            }
            // HTML content that is one whole table becomes html_table, other HTML becomes text,
            // and content that isHtml rejects becomes html_id.
            if (assetContent.assetType == "html") {
                if (assetContent.content.isHtml()) {
                    assetContent.assetType = if (assetContent.content.startsWith("<table>") && assetContent.content.endsWith("</table>")) "html_table" else "text"
                } else
                    assetContent.assetType = "html_id"
            }
            // Checks the element's own assetType rather than the resolved row type. The YouTube
            // row stores the remote video id in resourceUrl.
            if (it.assetType == "video" && it.subtype == "youtube") {
                assetContent.assetType = "youtube"
                assetContent.resourceUrl = it.remoteVideoId
            }
            // Related rows whose relatedType is quote are shown as quote rows.
            if (listOf("related", "relcontent").contains(assetContent.assetType) && it.relatedType == "quote") {
                assetContent.assetType = "quote"
            }

            articleContents.add(assetContent)
        }

        // Add additional content to the end of the article
        when {
            article.isImageCollection -> {
                articleContents.add(ArticleContents(assetType = "image_collection"))
            }
            article.isMixedMode -> {
                when (article.presentation) {
                    "paging_gallery" -> {
                        // Only the selected full item is shown. Its body is built recursively with
                        // isChild = true and attached as childrenContents.
                        article.dynamicContentModel?.let { model ->
                            model.fullContentModels?.get(model.selectedFullItem)?.let {
                                val children = buildContent(it, isChild = true)
                                articleContents.add(ArticleContents(assetType = "paging_gallery", title = it.title, assetId = it.id, resourceUrl = it.resourceUrl, byline = it.byline, childrenContents = children))
                            }
                        }
                    }
                    "vertical_gallery" -> {
                        article.dynamicContentModel?.fullContentModels?.forEach {
                            // Nesting happens only for a top-level build. The recursive call
                            // passes isVerticalGallery, so child builds get the vertical header
                            // and trigger no further fetch.
                            if (!isChild) {
                                val children = buildContent(it, isChild = true, isVerticalGallery = true)
                                articleContents.add(ArticleContents(assetType = "vertical_gallery", title = it.title, assetId = it.id, resourceUrl = it.resourceUrl, byline = it.byline, childrenContents = children))
                            }
                        }
                    }
                    "none", "" -> {
                        // Each short item becomes a row with its preview URL, and its update time
                        // is used as the byline.
                        article.dynamicContentModel?.shortContentModels?.forEach {
                            articleContents.add(ArticleContents(assetType = "none", title = it.title, assetId = it.id, resourceUrl = it.previewUrl, byline = it.updateTime))
                        }
                    }
                    "timeline", "series" -> {
                        // Series get a header row that timelines lack. Items are mapped by type;
                        // unknown types fall back to series_article even in a timeline.
                        val isTimeLine = article.presentation == "timeline"

                        if (!isTimeLine) // Add header
                            articleContents.add(ArticleContents(assetType = "series_update_time", assetId = article.id))
                        article.dynamicContentModel?.shortContentModels?.forEach {
                            when (it.type) {
                                "article" -> articleContents.add(ArticleContents(assetType = if (isTimeLine) "timeline_article" else "series_article", title = it.title, assetId = it.id, resourceUrl = it.previewUrl, byline = it.updateTime))
                                "html", "image", "video" -> articleContents.add(ArticleContents(assetType = if (isTimeLine) "timeline_image" else "series_image", title = it.title, assetId = it.id, resourceUrl = it.previewUrl, byline = it.updateTime))
                                "collection", "link", "audio" -> articleContents.add(ArticleContents(assetType = if (isTimeLine) "timeline_short" else "series_short", title = it.title, assetId = it.id, resourceUrl = it.type, byline = it.updateTime))
                                else -> articleContents.add(ArticleContents(assetType = "series_article", title = it.title, assetId = it.id, resourceUrl = it.previewUrl, byline = it.updateTime))
                            }
                        }
                    }
                    else -> articleContents.add(ArticleContents(assetType = "none"))
                }
                // The load-more row is added only for mixed-mode articles.
                if (hasMoreContent) {
                    articleContents.add(ArticleContents(assetType = "series_load_more", assetId = article.id))
                }
            }
            else -> { // Else for all other article types
                // Ads are inserted first, so the prompt and author positions are computed on the
                // list that already includes ad rows.
                addBannerAds(articleContents)

                // Add notification prompt for required article after the first half
                if (NotificationConfig.getNotificationPromptsForArticle(
                        article,
                        verifyFrequency = true
                    ).isNotEmpty()
                ) {
                    // The prompt goes to the first text or paragraph row past the middle, or at
                    // the end.
                    articleContents.add(
                        getNotificationPromptPosition(articleContents),
                        ArticleContents(assetType = "notification_prompt")
                    )
                }
                // Add author position depending on customization config
                if (article.authors.isNotEmpty()) {
                    val index = getAuthorsPosition(articleContents)
                    // index > 0 leaves out the -1 returned for a disabled author box.
                    if (index > 0) {
                        articleContents.add(index, ArticleContents(assetType = "authors"))
                    }
                }
            }
        }

        // The footer appears only for top-level, non-mixed articles and is hidden in the ads-free
        // experience.
        if (CustomizationConfig.articleFooterContent.isNotEmpty() && !UserProfile.isAdsFreeExperience && !isChild && !article.isMixedMode)
            articleContents.add(ArticleContents(assetType = "footer"))
        if (!article.isImageCollection && CustomizationConfig.showArticleRelatedContent() && !article.isMixedMode && !isChild) {
            articleContents.add(ArticleContents(assetType = "related_content"))
        }
        // toList returns a copy, so later edits to the working list do not reach observers.
        return articleContents.toList() // Immutable List
    }

    /**
     * Finds a naive ideal position for inserting notification prompt based on article body content.
     */
    private fun getNotificationPromptPosition(articleContents: List<ArticleContents>): Int {
        // Scanning starts just past the middle; with 10 rows it starts at index 6. If no text or
        // paragraph row is found there, the end of the list is used.
        for (i in ((articleContents.size / 2) + 1) until articleContents.size) {
            if (articleContents[i].assetType == "text" || articleContents[i].assetType == "para") {
                return i
            }
        }
        return articleContents.size
    }

    /**
     * Based on CustomizationConfig.authorBoxPosition this function returns the position (index) where author's box should be inserted.
     * -1 is returned if the box is disabled, hence authors box will be excluded altogether.
     */
    private fun getAuthorsPosition(articleContents: List<ArticleContents>): Int {
        // "top" gives 1, just below the header. The default search starts past three quarters of
        // the list and takes the first row where neither that row nor the one before it is an ad.
        // With 12 rows the search starts at 10. Any exception falls back to the end of the list.
        return try {
            when (CustomizationConfig.authorBoxPosition) {
                "bottom" -> articleContents.size
                "top" -> 1
                "disabled" -> -1
                else -> {
                    // Let's find an ideal location for authors
                    for (i in (articleContents.size * 3 / 4 + 1) until articleContents.size) {
                        // Avoid anchoring in between ads spaces.
                        // Return current
                        if (articleContents[i].assetType != "Ads" && articleContents[i - 1].assetType != "Ads")
                            return i
                    }
                    articleContents.size
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            articleContents.size
        }
    }

    /**
     * Article Banner Ads rules
     *  1. At least one ad is set to be shown after first 580px of the article
     *  2. There would be at least 776px  between two consecutive ads (in case of tablets it's 1164)
     */
    private fun addBannerAds(articleContents: MutableList<ArticleContents>) {
        // No ads are added in the ads-free experience or for an empty list.
        if (UserProfile.isAdsFreeExperience || articleContents.isEmpty())
            return
        // An article that uses paragraph ads gets an ad every N rows; any other article gets ads
        // placed by content length. When no article is loaded, a default Article is used.
        if ((article.value ?: Article()).let { MonetizationConfig.isArticleParagraphAds(it) }) {
            val paragraphInterval = MonetizationConfig.getArticleAdInterval(article.value ?: Article())
            if (paragraphInterval > 0) {
                var didAddFirstAd = false
                var adOffsets = 0
                var paragraphCount = 0
                // indices is evaluated once, so added ad rows are not iterated. index + adOffsets
                // points back at the original row.
                for (index in articleContents.indices) {
                    // Counting starts at the first paragraph, and every row from there counts, not
                    // only paragraphs. With an interval of 3 and a paragraph at row 1, the ad goes
                    // after the third counted row.
                    if (articleContents[index + adOffsets].assetType == "para")
                        didAddFirstAd = true
                    if (didAddFirstAd) {
                        paragraphCount++
                        if (paragraphCount % paragraphInterval == 0) {
                            articleContents.add(
                                index + adOffsets + 1,
                                ArticleContents(assetType = "Ads")
                            )
                            adOffsets++
                        }
                    }
                }
            }
        } else {
            // A paragraph adds its text length and any other row adds 250. The first ad goes in
            // once the total reaches 580. Each later ad goes in when the total exceeds 776 × ads +
            // 580 (1164 on tablets), so on phones the next thresholds are 1356 and then 2132.
            var driftValue = 0
            var didAddFirstAd = false
            var adOffsets = 0

            for (index in articleContents.indices) {
                val item = articleContents[index + adOffsets]
                if (item.assetType == "para")
                    didAddFirstAd = true
                if (didAddFirstAd) {
                    // Let's find the position where 1st ad is shown
                    driftValue += if (item.assetType == "para") item.content.length else 250
                    if (adOffsets == 0 && driftValue >= 580) { // First ad position;
                        // adOffsets is still 0 here, so index + 1 is the position right after the
                        // current row.
                        articleContents.add(
                            index + 1,
                            ArticleContents(assetType = "Ads")
                        )
                        adOffsets++
                    }
                    val offSet = if (contextUtil.isTablet) 1164 else 776
                    // This is checked after the first insert, so one large paragraph can add the
                    // first and second ads in the same iteration.
                    if (adOffsets > 0 && driftValue > ((offSet * adOffsets) + 580)) { // Next ad position
                        articleContents.add(
                            index + adOffsets + 1,
                            ArticleContents(assetType = "Ads")
                        )
                        adOffsets++
                    }
                }
            }
        }
    }
}
