/*
 * Inflates DialogSimpleMessageBinding under the app theme. It checks that the binding's fields are
 * the same views the layout gives for their R.id values, and that a string id resolves back to its
 * own entry name.
 */
package com.callavia.android.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.callavia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The packed resources.apk and the committed R.java agree: a committed binding finds every view by its R.id
@RunWith(RobolectricTestRunner::class)
class DialogSimpleMessageBindingTest {

    @Test
    fun inflatesItsLayoutUnderTheAppTheme() {
        // ContextThemeWrapper gives the inflater the app theme, so theme attributes used by the
        // layout resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_CallaViaNow)
        val binding = DialogSimpleMessageBinding.inflate(LayoutInflater.from(context))

        // assertSame, not equals: the binding's field must be the very view instance the id lookup
        // returns.
        assertSame(binding.tvMessage, binding.root.findViewById(R.id.tvMessage))
        assertSame(binding.bYes, binding.root.findViewById(R.id.bYes))
        // A resource id from R must map back to the same entry name in the packed resources.
        assertEquals("network_error", context.resources.getResourceEntryName(R.string.network_error))
    }
}
