// Stand-in for the maker's ad, sign-in and analytics SDK: it keeps its context, shows no ads, signs nobody in.
package com.branevan.game.business.api

import android.content.Context

/**
 * Keeps only the context passed to init and ignores the builder, and each builder setter returns
 * the same builder without storing its value; calling getContext before init throws
 * UninitializedPropertyAccessException from the lateinit field.
 */
object GameBusinessSdk {
    private lateinit var context: Context

    fun init(builder: Builder, context: Context) {
        this.context = context
    }

    fun getContext() = context

    class Builder {
        fun appName(value: String) = this
        fun requestTimeout(value: Int) = this
        fun productId(value: String) = this
        fun channel(value: String) = this
        fun subChannel(value: String) = this
        fun versionName(value: String) = this
        fun deviceId(value: String) = this
        fun platformType(value: Int) = this
        fun appKey(value: String) = this
        fun hostList(value: List<String>) = this
        fun backupHostList(value: List<String>) = this
        fun debugLog(value: Boolean) = this
        fun adEnabled(value: Boolean) = this
        fun auditMode(value: Boolean) = this
        fun reportChannel(value: String) = this
        fun userId(value: String) = this
        fun appSecret(value: String) = this
        fun installId(value: String) = this
        fun serverUrl(value: String) = this
        fun privacyUrl(value: String) = this
        fun agreementUrl(value: String) = this
        fun wxAppId(value: String) = this
        fun wxAppSecret(value: String) = this
        fun qqAppId(value: String) = this
        fun umengKey(value: String) = this
        fun umengSecret(value: String) = this
        fun buglyId(value: String) = this
        fun pushKey(value: String) = this
        fun adAppId(value: String) = this
        fun adAppKey(value: String) = this
        fun splashAdId(value: String) = this
        fun rewardAdId(value: String) = this
        fun bannerAdId(value: String) = this
        fun interstitialAdId(value: String) = this
        fun feedAdId(value: String) = this
        fun fullScreenAdId(value: String) = this
        fun nativeAdId(value: String) = this
        fun drawAdId(value: String) = this
        fun extraParams(value: String) = this
    }
}
