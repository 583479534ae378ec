package com.obdevik.promotion.mappers

import com.obdevik.promotion.PathItem
import com.obdevik.promotion.PathType

object PromptMapper {

    fun toPrompt(model: PathItem): com.obdevik.promotion.model.Prompt {
        return com.obdevik.promotion.model.Prompt(
            promptId = model.id ?: "",
            metadata = model.actions?.rf_metadata,
            settingsFeatureDeeplink = model.actions?.rf_settings_deeplink,
            retentionFirstOfferColorHex = model.actions?.rf_retention_confirm_button_text_color,
            retentionSecondOfferColorHex = model.actions?.rf_retention_confirm_button_2_text_color,
            retentionCancelButtonColorHex = model.actions?.rf_retention_cancel_button_text_color,
            androidTimerFontColor = model.actions?.rf_settings_close_seconds,
            androidTimerBackgroundColor = model.actions?.rf_settings_close_seconds,
            androidTimerFontSize = model.actions?.rf_settings_timer_font_size,
            androidTimerFontColorHex = model.actions?.rf_settings_timer_font_color,
            androidInAppProductId = model.actions?.rf_settings_android_inapp_product_id ?: "",
            pathType = model.path_type?.let { pathTypeInt ->
                PathType.entries.firstOrNull { it.value == pathTypeInt }
            },
            actions = model.actions,
            action_group_id = model.action_group_id,
            triggers = model.triggers,
            holdout = model.holdout ?: false
        )
    }
}
