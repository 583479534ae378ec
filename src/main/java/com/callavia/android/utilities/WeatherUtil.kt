/*
 * Maps weather condition keys to glyph strings taken from string resources, which show as icons
 * when drawn with the font from getWeatherIconTypeface. The map lives in a singleton object and is
 * filled on the first getIcon call, so every later call reuses the strings resolved from that
 * first Context, including its locale. Unknown keys return an empty string rather than null.
 */
package com.callavia.android.utilities

import android.content.Context
import android.graphics.Typeface

import com.callavia.android.R

object WeatherUtil {

    /**
     * Shared by all callers for the life of the process; being empty is the only sign that it
     * still needs filling.
     */
    private val weatherIconMap = mutableMapOf<String, String>()

    fun getIcon(key : String, context: Context): String {
        if (weatherIconMap.isEmpty()) {
            createHashMap(context)
        }
        // A key not in the map, such as a misspelled condition, yields "", so a TextView using it
        // shows nothing.
        return weatherIconMap[key] ?: ""
    }

    fun getWeatherIconTypeface(context: Context): Typeface {
        // Builds a new Typeface from the asset on every call, so callers that draw many icons can
        // keep the result.
        return Typeface.createFromAsset(context.assets, "fonts/weather.ttf")
    }

    /**
     * Night variants use the day key plus a _night suffix, and several conditions share one glyph;
     * for example, partly_cloudy and cloudy both map to wi_day_cloudy.
     */
    private fun createHashMap(context: Context) {
        weatherIconMap["mostly_clear"] = context.getString(R.string.wi_day_sunny_overcast)
        weatherIconMap["mostly_clear_night"] = context.getString(R.string.wi_night_clear)
        weatherIconMap["partly_cloudy"] = context.getString(R.string.wi_day_cloudy)
        weatherIconMap["partly_cloudy_night"] = context.getString(R.string.wi_night_cloudy)
        weatherIconMap["cloudy"] = context.getString(R.string.wi_day_cloudy)
        weatherIconMap["cloudy_night"] = context.getString(R.string.wi_night_cloudy)
        weatherIconMap["clear"] = context.getString(R.string.wi_day_sunny)
        weatherIconMap["clear_night"] = context.getString(R.string.wi_night_clear)
        weatherIconMap["fog"] = context.getString(R.string.wi_day_fog)
        weatherIconMap["fog_night"] = context.getString(R.string.wi_night_fog)
        weatherIconMap["freezing_rain"] = context.getString(R.string.wi_day_rain_mix)
        weatherIconMap["freezing_rain_night"] =
            context.getString(R.string.wi_night_rain_mix)
        weatherIconMap["heavy_rain"] = context.getString(R.string.wi_day_rain)
        weatherIconMap["heavy_rain_night"] = context.getString(R.string.wi_night_rain)
        weatherIconMap["heavy_snow"] = context.getString(R.string.wi_day_snow)
        weatherIconMap["heavy_snow_night"] = context.getString(R.string.wi_night_alt_snow)
        weatherIconMap["rain"] = context.getString(R.string.wi_day_rain)
        weatherIconMap["rain_night"] = context.getString(R.string.wi_night_alt_rain)
        weatherIconMap["snow"] = context.getString(R.string.wi_day_snow)
        weatherIconMap["scattered_snow"] = context.getString(R.string.wi_snow)
        weatherIconMap["scattered_showers"] = context.getString(R.string.wi_showers)
        weatherIconMap["snow_night"] = context.getString(R.string.wi_night_alt_snow)
        weatherIconMap["mostly_cloudy"] = context.getString(R.string.wi_cloudy)
        // Day and night both use wi_cloudy here, unlike most pairs, which have separate night
        // glyphs.
        weatherIconMap["mostly_cloudy_night"] = context.getString(R.string.wi_cloudy)
        weatherIconMap["sleet"] = context.getString(R.string.wi_rain_mix)
        weatherIconMap["sleet_night"] = context.getString(R.string.wi_night_rain_mix)
        // windy, mix and blizzard have no _night entry, so a lookup of windy_night returns an
        // empty string.
        weatherIconMap["windy"] = context.getString(R.string.wi_cloudy_gusts)
        weatherIconMap["scattered_flurries"] = context.getString(R.string.wi_day_snow)
        weatherIconMap["scattered_flurries_night"] = context.getString(R.string.wi_night_snow)
        weatherIconMap["mix"] = context.getString(R.string.wi_rain_mix)
        weatherIconMap["scattered_thunderstorms"] =
            context.getString(R.string.wi_day_storm_showers)
        weatherIconMap["scattered_thunderstorms_night"] =
            context.getString(R.string.wi_night_storm_showers)
        weatherIconMap["thunderstorm"] = context.getString(R.string.wi_day_thunderstorm)
        weatherIconMap["thunderstorm_night"] = context.getString(R.string.wi_night_thunderstorm)
        weatherIconMap["blizzard"] = context.getString(R.string.wi_snow)
        weatherIconMap["drizzle"] = context.getString(R.string.wi_day_sprinkle)
        weatherIconMap["drizzle_night"] = context.getString(R.string.wi_night_sprinkle)
        weatherIconMap["freezing_drizzle"] = context.getString(R.string.wi_rain_mix)
        weatherIconMap["strong_scattered_thunderstorms"] =
            context.getString(R.string.wi_thunderstorm)
        weatherIconMap["freezing_drizzle_night"] =
            context.getString(R.string.wi_night_alt_rain_mix)
    }
}
