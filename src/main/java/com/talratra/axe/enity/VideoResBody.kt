package com.talratra.axe.enity

/**
 * No caller reads a field of this answer.
 */
class VideoResBody
