/*
 * Holds gas, fee and withdrawal-limit settings, read by Gson from snake_case JSON keys, with every
 * amount kept as a String.
 */
package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName

/**
 * nftTradeFee defaults to "0" when built in Kotlin, and appSecretKey is the only var, so only it
 * can be reassigned.
 */
data class WaveConfig(
    @SerializedName("mint_collection_gas") val mintCollectionGas: String,
    @SerializedName("mint_nft_gas") val mintNftGas: String,
    @SerializedName("withdraw_fee") val withdrawFee: String,
    @SerializedName("withdraw_min_amount") val withdrawMinAmount: String,
    @SerializedName("withdraw_max_amount") val withdrawMaxAmount: String,
    @SerializedName("nft_trade_fee") val nftTradeFee: String = "0",
    @SerializedName("nft_transfer_gas") val nftTransferGas: String,
    @SerializedName("app_secret_key") var appSecretKey: String
)
