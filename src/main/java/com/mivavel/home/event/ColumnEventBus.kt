/*
 * Wraps a single read-only integer message; it has no other state.
 */
package com.mivavel.home.event

class ColumnEventBus constructor(val msg: Int)
