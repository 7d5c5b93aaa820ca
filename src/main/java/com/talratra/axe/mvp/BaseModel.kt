/*
 * An empty IModel that concrete models can extend.
 */
package com.talratra.axe.mvp

open class BaseModel : IModel
