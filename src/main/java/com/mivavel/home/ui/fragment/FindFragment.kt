/*
 * Declares a fragment that adds nothing to the base Fragment class.
 */
package com.mivavel.home.ui.fragment

import androidx.fragment.app.Fragment

class FindFragment :Fragment()
