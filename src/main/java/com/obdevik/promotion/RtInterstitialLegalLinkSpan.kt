/*
 * A clickable text span that opens its URL through the interstitial's context when tapped.
 */
package com.obdevik.promotion

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class RtInterstitialLegalLinkSpan internal constructor(private val url: String,private val interstitial: RtInterstitial):ClickableSpan()  {

    override fun onClick(widget: View) {
        // ACTION_VIEW with the parsed URI lets the system choose an app to show the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        interstitial.context.startActivity(intent)
    }
}
