// Stands in for Anko Commons' support fragment extensions (org.jetbrains.anko.support.v4), here on androidx Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    requireActivity().startActivity(AnkoInternals.createIntent(requireActivity(), T::class.java, params))
