/*
 * Integer codes telling owned NFTs apart from created ones.
 */
package com.norroria.wallPaper.entity

object UserNFTType {
      const val OWNED = 1
      const val CREATED = 2
}
