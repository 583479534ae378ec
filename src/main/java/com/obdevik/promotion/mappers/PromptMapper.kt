/*
 * Turns a PathItem into a Prompt in one pass, copying most settings out of the item's nullable
 * actions block, so a missing block leaves those Prompt fields null while the block itself is
 * still kept whole as properties.
 */
package com.obdevik.promotion.mappers

import com.obdevik.promotion.PathItem
import com.obdevik.promotion.PathType

object PromptMapper {

    /**
     * A null id or in-app product id becomes an empty string and a null holdout becomes false; a
     * path_type that is null or matches no PathType value gives a null type.
     */
    fun toPrompt(model: PathItem): com.obdevik.promotion.model.Prompt {
        return com.obdevik.promotion.model.Prompt(
            id = model.id ?: "",
            deviceMeta = model.actions?.rf_metadata,
            deeplink = model.actions?.rf_settings_deeplink,
            button1Color = model.actions?.rf_retention_confirm_button_text_color,
            button2Color = model.actions?.rf_retention_confirm_button_2_text_color,
            button3Color = model.actions?.rf_retention_cancel_button_text_color,
            timerSeconds = model.actions?.rf_settings_close_seconds,
            timerText = model.actions?.rf_settings_close_seconds,
            timerTextFontSize = model.actions?.rf_settings_timer_font_size,
            timerTextFontColor = model.actions?.rf_settings_timer_font_color,
            inAppSku = model.actions?.rf_settings_android_inapp_product_id ?: "",
            type = model.path_type?.let { pathTypeInt ->
                PathType.entries.firstOrNull { it.value == pathTypeInt }
            },
            properties = model.actions,
            actionGroupId = model.action_group_id,
            triggers = model.triggers,
            holdout = model.holdout ?: false
        )
    }
}
