/*
 * Extension functions that turn a Play Billing pricing phase into display text built from app
 * string resources, using AppController.appContext rather than a context from the caller. Both
 * read the phase's billingPeriod, an ISO 8601 duration such as P1M, and return an empty string
 * when the phase or its period is null.
 */
package com.callavia.android.utilities

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.callavia.android.AppController
import com.callavia.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Maps the five known periods to a localized unit label; any other period, such as P2W, is
 * returned unchanged as the raw code.
 */
fun ProductDetails.PricingPhase?.getSubscriptionLength(): String
{
    val context: Context = AppController.appContext

    this?.let { phase ->
        phase.billingPeriod?.let { period ->
            return when(period)
            {
                "P1M" -> context.getString(R.string.month)
                "P1Y" -> context.getString(R.string.year)
                "P1W" -> context.getString(R.string.week)
                "P3M" -> context.getString(R.string.months_3)
                "P6M" -> context.getString(R.string.months_6)

                else -> period
            }
        }
    }

    return ""
}

/**
 * Builds a billing sentence followed by a renewal date, found by adding the period to the current
 * time.
 */
fun ProductDetails.PricingPhase?.getSubscriptionDescription(): String
{
    val context: Context = AppController.appContext

    val stringBuilder = StringBuilder()

    val calendar = Calendar.getInstance()

    this?.let { phase ->

        phase.billingPeriod?.let { period ->
            when(period)
            {
                "P1M" ->
                {
                    stringBuilder.append(context.getString(R.string.billed_monthly))
                    calendar.add(Calendar.MONTH, 1);
                }

                "P1W" ->
                {
                    stringBuilder.append(context.getString(R.string.billed_weekly))
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                }

                "P1Y" ->
                {
                    stringBuilder.append(context.getString(R.string.billed_yearly))
                    calendar.add(Calendar.YEAR, 1);
                }

                "P3M" ->
                {
                    stringBuilder.append(context.getString(R.string.billed_quarterly))
                    calendar.add(Calendar.MONTH, 3);
                }

                "P6M" ->
                {
                    stringBuilder.append(context.getString(R.string.billed_semiannually))
                    calendar.add(Calendar.MONTH, 6);
                }

                else -> {}
            }

            // An unknown period appends no billing text and leaves the calendar at now, so the
            // result starts with ". " and the renewal date shown is today.
            stringBuilder.append(". ")

            // The date is formatted as MM/dd/yyyy under the default locale and inserted into the
            // renews_on format string. Calendar.add clamps to the end of the month, so a monthly
            // period added on the 31st lands on the last day of a shorter month.
            val renewsOnString: String = String.format(context.getString(R.string.renews_on), SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(calendar.time))

            stringBuilder.append(renewsOnString)

            return stringBuilder.toString()
        }
    }

    return ""
}
