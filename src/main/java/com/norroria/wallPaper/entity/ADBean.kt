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
    val mainHalfInterSwitch: Int = 0,
    val mainWeightValue: Int = 0,
    val mainHalfInterCode: String = "",
    val detailedHalfInterSwitch: Int = 0,
    val detailedWeightValue: Int = 0,
    val detailedHalfInterCode: String = "",
    val fullWeightValue: Int = 0,
    val fullInterCode: String = "",
    val rewardSwitch: Int = 0,
    val rewardWeightValue: Int = 0,
    val rewardCode: String = "",
    val feedSwitch: Int = 0,
    val feedWeightValue: Int = 0,
    val feedCode: String = ""
)
