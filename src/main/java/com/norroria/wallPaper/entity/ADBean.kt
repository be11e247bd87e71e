package com.norroria.wallPaper.entity

/**
 * One ad network's slot codes and switches in the server's switch config.
 */
data class ADBean(
    val adName: String = "",
    val adSwitch: Int = 0,
    val splashSwitch: Int = 0,
    val splashWeightValue: Int = 0,
    val adSplashCode: String = "",
    val detailedHalfInterSwitch: Int = 0,
    val detailedWeightValue: Int = 0,
    val detailedHalfInterCode: String = "",
    val feedSwitch: Int = 0,
    val feedWeightValue: Int = 0,
    val feedCode: String = "",
    val rewardSwitch: Int = 0,
    val rewardWeightValue: Int = 0,
    val rewardCode: String = ""
)
