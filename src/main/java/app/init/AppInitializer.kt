package app.init

import android.content.Context
import com.daltatra.library.utils.UserSession

/**
 * 应用初始化器
 * 负责初始化UserSession
 */
object AppInitializer {

    /**
     * 初始化应用
     * @param context 上下文
     */
    fun init(context: Context) {
        // 初始化用户会话
        UserSession.initialize()

    }
}
