/*
 * Paged request for one user; customPage and customSize go to RequestPages, defaulting to 1 and
 * 20.
 */
package com.norroria.wallPaper.entity

data class RequestCollectPics(val userId: String, val customPage: Int = 1, val customSize: Int = 20) :
  RequestPages(customPage, customSize)
