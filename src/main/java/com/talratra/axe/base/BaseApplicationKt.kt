@file:JvmName("BaseApplicationKt")

package com.talratra.axe.base

import java.util.HashMap

/**
 * This map is process-wide and mutable. HashMap is unsynchronized, so concurrent writers need
 * their own locking.
 */
var onData: HashMap<Int, String> = hashMapOf()
