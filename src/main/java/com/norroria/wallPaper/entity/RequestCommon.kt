/*
 * Wraps a single required content string as a request body.
 */
package com.norroria.wallPaper.entity

data class RequestCommon(val content: String)
