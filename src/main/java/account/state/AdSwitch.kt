package account.state

import app.config.AppConfig

/** Whether ads show now: the server's ad switch is on and the user is not VIP (the app's ad gate). */
object AdSwitch {
    fun shouldShowAd(): Boolean = AppConfig.AppSettings.bannerEnabled && !AppConfig.UserState.vip
}
