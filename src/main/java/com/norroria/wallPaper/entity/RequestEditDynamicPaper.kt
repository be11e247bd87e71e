/*
 * Pairs an integer action code with the DynamicPaper it applies to.
 */
package com.norroria.wallPaper.entity

data class RequestEditDynamicPaper(val action: Int,val dynamicPaper: DynamicPaper)
