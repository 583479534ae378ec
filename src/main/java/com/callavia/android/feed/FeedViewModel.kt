package com.callavia.android.feed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import com.callavia.android.R
import com.callavia.android.appsetup.ConfigRepository
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.appsetup.config.SectionConfig
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.ContextUtil
import com.callavia.android.utilities.network.getString
import com.callavia.bloxsdk.AccessControl
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FeedViewModel @Inject constructor(
    private val configRepository: ConfigRepository,
    private val contextUtil: ContextUtil
) : ViewModel() {

    /**Configuration blocks of the current container screen (home, section, or topic)*/
    val blocks: LiveData<List<Block>>
        get() = _blocks
    private val _blocks = MutableLiveData<List<Block>>()

    val errorMessage: LiveData<String?>
        get() = _errorMessage
    private val _errorMessage = MutableLiveData<String?>()

    fun consumeError() {
        // postValue is used because errors are raised from IO coroutines; posting null clears the
        // message so an observer does not show it again.
        _errorMessage.postValue(null)
    }


    /**
     * Process network call errors coming from the ViewModelScope background thread
     */
    private fun processException(e: Exception) {
        e.printStackTrace()
        if (e is VolleyError) {
            try {
                // A null networkResponse or a body that is not a JSON object throws here, so the
                // catch reports the original error instead of the server's "message" field.
                val json = JsonParser.parseString(e.networkResponse.data.decodeToString()).asJsonObject
                Log.e("Error", json.toString())
                FirebaseCrashlytics.getInstance().recordException(Exception(json.toString()))
                _errorMessage.postValue(json.getString("message"))
            } catch (parseError: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: contextUtil.getString(R.string.login_unexpected_error))
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
            _errorMessage.postValue(e.message ?: contextUtil.getString(R.string.login_unexpected_error))
        }
    }


    /**
     * Configure the blocks of the home screen.
     * For native blocks, home blocks are loaded by the home tab's section id.
     * Otherwise, home blocks come from the stored main configuration.
     */
    fun loadHomeData() {
        if (ProfileConfig.useNativeBlocks()){
            val homeTab = NavigationConfig.getHomeTab()
            // With no home tab, an empty section id is requested. This call runs asynchronously,
            // so the lines below read SectionConfig before that request completes.
            loadSectionConfig(homeTab?.sectionId ?: "", true)
        } else {
            SectionConfig.setConfiguration(Prefs.getMainConfig(), true)
        }

        AccessControl.getAudienceForUser(UserProfile.getUserPPID(), !UserProfile.isLoggedIn(), null)

        val mutableNewPinnedContent = SectionConfig.getAssetFeed().toMutableList()
        addSpecialContent(mutableNewPinnedContent, true)

       _blocks.postValue(mutableNewPinnedContent)
    }


    /**
     * Manually refresh the content of a section feed.
     *
     * @param url the URL of the section feed
     */
    fun loadSectionData(url : String) {
        AccessControl.getAudienceForUser(UserProfile.getUserPPID(), !UserProfile.isLoggedIn(), null)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sectionFeed = configRepository.getSectionFeed(url)
                SectionConfig.setConfiguration(sectionFeed)

                val mutableNewPinnedContent = SectionConfig.getAssetFeed().toMutableList()
                addSpecialContent(mutableNewPinnedContent, false)
                _blocks.postValue(mutableNewPinnedContent)
            } catch (e: Exception) {
                processException(e)
            }
        }
    }


    /**
     * Manually refresh the content of a section configuration.
     */
    fun loadSectionConfig(id: String, isHomeScreen: Boolean) {
        AccessControl.getAudienceForUser(UserProfile.getUserPPID(), !UserProfile.isLoggedIn(), null)
        viewModelScope.launch(Dispatchers.IO){
            try {
                val sectionConfig = configRepository.getSectionConfig(id)
                SectionConfig.setConfiguration(sectionConfig)

                val mutableNewPinnedContent = SectionConfig.getAssetFeed().toMutableList()
                addSpecialContent(mutableNewPinnedContent, isHomeScreen)
                _blocks.postValue(mutableNewPinnedContent)
            } catch (e:Exception){
                processException(e)
            }
        }
    }


    /**
     * Refresh the main configuration and reload the home screen blocks.
     */
    fun updateMainConfig() {
        if (ProfileConfig.useNativeBlocks()){
            val homeTab = NavigationConfig.getHomeTab()
            loadSectionConfig(homeTab?.sectionId ?: "", true)
        } else {
            viewModelScope.launch(Dispatchers.IO){
                try {
                    val mainConfig = configRepository.getMainConfig(CustomizationConfig.getCustomEndpoint())
                    Prefs.setMainConfig(mainConfig)
                    // The stored main config must be written before the reset so that loadHomeData
                    // reads the new config rather than the previous one.
                    AppConfig.resetConfig()

                    loadHomeData()
                } catch (e: java.lang.Exception) {
                    processException(e)
                }
            }
        }
    }


    /**
     * Things that we want in the feed that aren't actually driven by the web
     *
     * @param blocks the current list of blocks in the feed
     * @param isHome whether this is the home screen or not
     */
    private fun addSpecialContent(blocks: MutableList<Block>, isHome : Boolean){
        // This needs more than three blocks. Only blocks with a non-empty style count toward the
        // three. With styles at indexes 0, 1 and 2, the suggestion is inserted at index 3.
        if (isHome && ProfileConfig.showYourStoriesMarketing() && blocks.size > 3) {
            var numPinnedAssets = 0
            // The loop iterates a snapshot, so inserting into blocks does not disturb it. Once the
            // count reaches 3 it stops growing, and the contains check keeps later indexes from
            // inserting a second copy.
            blocks.toList().forEachIndexed { i, block ->
                if (numPinnedAssets == 3) {
                    //Only add the your stories block if it's not already in the config
                    val yourStoriesBlock =
                        Block(id = "your_stories_suggest", style = "your_stories_suggest")
                    if (!blocks.contains(yourStoriesBlock)) {
                        blocks.add(i, yourStoriesBlock)
                    }
                } else if (block.style.isNotEmpty()){
                    ++ numPinnedAssets
                }
            }
        }


        //Banner ads are being inserted in the configuration blocks rather than the post feed.
        if (MonetizationConfig.getBannerAdIntervalDisplay() == "blocks") {
            val interval = MonetizationConfig.getBannerAdInterval()
            var i = 0
            // This places a banner after every interval blocks, and the +1 allows one at the very
            // end. With 4 blocks and interval 2, banners go at index 2 and at index 5, giving
            // a,b,X,c,d,X. The i++ steps past each inserted banner.
            while (i < blocks.size + 1) {
                if (i > 0) {
                    blocks.add(i, Block(id = "banner", style = "banner"))
                    i++
                }
                i += interval
            }
        }

        //Only add the pinned content if it's not already in the config
        val pinnedBlock = SectionConfig.getPinnedContent()
        // id and style are overwritten before the contains check, so the comparison uses the fixed
        // "pinned_content" values. The object returned by SectionConfig is modified in place.
        if (pinnedBlock != null){
            pinnedBlock.style = "pinned_content"
            pinnedBlock.id = "pinned_content"
            if (!blocks.contains(pinnedBlock)){
                // Each of these blocks is inserted at index 0, so the final order is breaking
                // news, livestream, pinned content, then the config blocks. Banner positions
                // therefore count only config blocks.
                blocks.add(0, pinnedBlock)
            }
        }


        //Only add the livestream block if it's not already in the config
        if(isHome){
            val livestreamBlock = Block(style = "live_video", id = "live_video")
            if (!blocks.contains(livestreamBlock)){
                blocks.add(0, livestreamBlock)
            }
        }

        //Only add the breaking news block if it's not already in the config
        val breakingBlock = SectionConfig.getBreakingNews()
        if (breakingBlock != null){
            breakingBlock.style = "alert_banner"
            breakingBlock.id = "alert_banner"
            if (!blocks.contains(breakingBlock)){
                blocks.add(0, breakingBlock)
            }
        }
    }
}
