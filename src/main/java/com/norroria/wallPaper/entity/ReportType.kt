/*
 * String constants for the type field of ReportModel, one per reportable kind.
 */
package com.norroria.wallPaper.entity

object ReportType {
    const val USER = "user"
    const val NFT = "nft"
    const val CHANNEL = "channel"
    const val COLLECTION = "collection"
    const val MESSAGE = "message"
    const val EVT = "evt"
}
