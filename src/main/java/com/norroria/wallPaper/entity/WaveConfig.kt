package com.norroria.wallPaper.entity

import com.google.gson.annotations.SerializedName as c

/**
 * Amounts stay Strings; only nftTradeFee has a default, "0", and only appSecretKey can be
 * reassigned.
 */
data class WaveConfig(
    @c("mint_collection_gas") val mintCollectionGas: String,
    @c("mint_nft_gas") val mintNftGas: String,
    @c("withdraw_fee") val withdrawFee: String,
    @c("withdraw_min_amount") val withdrawMinAmount: String,
    @c("withdraw_max_amount") val withdrawMaxAmount: String,
    @c("nft_trade_fee") val nftTradeFee: String = "0",
    @c("nft_transfer_gas") val nftTransferGas: String,
    @c("app_secret_key") var appSecretKey: String
)
