/*
 * A marker type for models; it declares no members.
 */
package com.talratra.axe.mvp

interface IModel
