/*
 * Sets up process-wide state when the app starts. attachBaseContext stores the instance that
 * getApp returns, and it runs before onCreate. onCreate first gives WebView a data directory
 * suffix in non-main processes. Then, in the main process only, it configures channel and device
 * settings, registers activity lifecycle callbacks, builds and initializes the business SDK, and
 * starts a data request.
 */
package com.branevan.game.commongamenew

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import com.branevan.game.business.api.GameBusinessSdk
import com.branevan.game.data.net.RequestNetData

import unnamed.ChannelConfig
import unnamed.DeviceConfig
import unnamed.DispatcherProvider
import unnamed.GameSwitches
import unnamed.ModeDetector
import unnamed.ProcessHelper
import unnamed.RequestParams
import unnamed.ScopeFactory
import unnamed.StringDecoder
import unnamed.Task

class GameApplication : Application() {

    /**
     * Read only by isEligibleActivity; while it is false, that check returns false for every
     * activity.
     */
    private var isReady = false
    private var launchCount = 0
    private val scope = ScopeFactory.create(DispatcherProvider.background())

    companion object {
        // Kotlin throws UninitializedPropertyAccessException if getApp is called before
        // attachBaseContext has assigned this.
        private lateinit var instance: Application

        fun getApp(): Application {
            return instance
        }
    }

    // True only in the main process, when not restricted, when ready and for none of the listed activities
    private fun isEligibleActivity(activity: Activity?): Boolean {
        // A null activity gives an empty class name instead of a null dereference.
        val className: String = activity?.localClassName ?: ""
        return ProcessHelper.isMainProcess(this)
                && !GameSwitches.isRestricted() && isReady
                && !className.contains(StringDecoder.decode(""))
                && !className.contains(StringDecoder.decode(""))
                && !className.contains(StringDecoder.decode(""))
    }

    /**
     * Does nothing unless the data switch is on. It calls requestData when the freshly built
     * request parameters lack the decoded key, and refreshData when the key is present.
     */
    private fun startRequestData() {
        if (GameSwitches.isDataEnabled()) {
            if (!RequestParams.build(GameBusinessSdk.getContext()).containsKey(
                    StringDecoder.decode(
                        ""
                    )
                )
            ) {
                RequestNetData.requestData()
            } else {
                RequestNetData.refreshData()
            }
        }
    }

    /**
     * Turns ModeDetector's boolean into an int: 1 when enabled, 0 otherwise.
     */
    private fun checkMode() = if (ModeDetector.isEnabled(this)) 1 else 0

    override fun onCreate() {
        super.onCreate()
        // Runs before the main-process check so that secondary processes also get their WebView
        // suffix.
        setupWebViewDirectory()
        if (ProcessHelper.isMainProcess(this)) {
            ChannelConfig.setDebug(false)
            DeviceConfig.init(StringDecoder.decode(""), StringDecoder.decode(""))
            registerLifecycle()
            initBusinessSdk()
            initPlaceholder()
            startRequestData()
        }
    }

    private fun initBusinessSdk() {
        // Channel, sub-channel and version come from ChannelConfig, and device and install IDs
        // come from DeviceConfig. onCreate calls DeviceConfig.init before this method, so those
        // reads follow that setup.
        val builder = GameBusinessSdk.Builder().appName(getString(R.string.app_name))
            .requestTimeout(1000).productId(StringDecoder.decode(""))
            .channel(ChannelConfig.getChannel()).subChannel(ChannelConfig.getSubChannel()).versionName(ChannelConfig.getVersion())
            .deviceId(DeviceConfig.getDeviceId()).platformType(1).appKey(StringDecoder.decode(""))
            .hostList(listOf(StringDecoder.decode(""))).backupHostList(listOf(StringDecoder.decode(""))).debugLog(true)
            .adEnabled(true).auditMode(false).reportChannel(ChannelConfig.getChannel()).userId("").appSecret(StringDecoder.decode(""))
            .installId(DeviceConfig.getInstallId()).serverUrl(StringDecoder.decode("")).privacyUrl(StringDecoder.decode(""))
            .agreementUrl(StringDecoder.decode(""))
            .wxAppId(StringDecoder.decode(""))
            .wxAppSecret(StringDecoder.decode(""))
            .qqAppId("").umengKey(StringDecoder.decode("")).umengSecret("")
            .buglyId(StringDecoder.decode(""))
            .pushKey(StringDecoder.decode(""))
            .adAppId(StringDecoder.decode("")).adAppKey(StringDecoder.decode("")).splashAdId(StringDecoder.decode("")).rewardAdId(StringDecoder.decode(""))
            .bannerAdId("")
            .interstitialAdId(StringDecoder.decode(""))
            .feedAdId(StringDecoder.decode("")).privacyUrl(StringDecoder.decode("")).agreementUrl(StringDecoder.decode("")).fullScreenAdId(StringDecoder.decode(""))
            .nativeAdId(StringDecoder.decode("")).drawAdId("")
            .extraParams("")
        // Hands the fully populated builder to the SDK together with this Application as its
        // context.
        GameBusinessSdk.init(builder, this)
    }

    private fun initPlaceholder() {
    }


    // WebView needs its own data directory in every process other than the main one
    private fun setupWebViewDirectory() {
        // WebView.setDataDirectorySuffix exists only from API 28 (Android P), so older versions
        // skip the call. Using the process name keeps each process's suffix distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!ProcessHelper.isMainProcess(this)) {
                WebView.setDataDirectorySuffix(ProcessHelper.getProcessName(this))
            }
        }
    }

    private fun registerLifecycle() {
        // Called only from onCreate in the main process, so one listener is registered per app
        // launch there.
        registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }

    private var listener: Task? = null

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Happens before onCreate, so getApp can be used from onCreate onward.
        instance = this
    }
}
