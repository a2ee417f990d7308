/*
 * Small singleton helpers that give the game facts about the app and device, such as the process,
 * the channel and version, device and install IDs, and the developer-settings flag, plus a
 * background dispatcher and a scope factory. Most of them read through GameApplication.getApp(),
 * so they work only after that instance is set.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.commongamenew.R
import kotlinx.coroutines.*
import java.util.UUID

// Nothing is decoded here: the value comes back as given.
object StringDecoder {
    fun decode(value: String) = value
}

object ProcessHelper {
    /**
     * The context argument is unused; the name comes from the static Application.getProcessName,
     * which exists only from Android API 28.
     */
    fun getProcessName(context: Context): String = Application.getProcessName()

    /**
     * A process named like "pkg:remote" compares unequal to the package name, so it is not treated
     * as the main process.
     */
    fun isMainProcess(context: Context) = getProcessName(context) == context.packageName
}

object GameSwitches {
    fun isRestricted() = false

    fun isDataEnabled() = true
}

object ChannelConfig {
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun getChannel(): String = GameApplication.getApp().getString(R.string.channel)

    fun getSubChannel(): String = GameApplication.getApp().getString(R.string.sub_channel)

    fun getVersion(): String = GameApplication.getApp().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" }
}

object DeviceConfig {
    private var name = ""
    private var key = ""

    fun init(name: String, key: String) {
        this.name = name
        this.key = key
    }

    fun getDeviceId(): String =
        Settings.Secure.getString(GameApplication.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * The first call stores a random UUID under the file and key given to init, and later calls
     * return that value, so init must run first.
     */
    fun getInstallId(): String {
        val prefs = GameApplication.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
    }
}

object RequestParams {
    fun build(context: Context) = mapOf("package" to context.packageName, "device_id" to DeviceConfig.getDeviceId())
}

object ModeDetector {
    fun isEnabled(context: Context) =
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
}

object DispatcherProvider {
    fun background() = Dispatchers.IO
}

object ScopeFactory {
    fun create(dispatcher: CoroutineDispatcher) = CoroutineScope(dispatcher)
}

interface Task
