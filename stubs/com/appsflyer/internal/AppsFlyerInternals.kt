// Stand-ins for AppsFlyer's internal classes (the attribution SDK ships them under these names).
// The SDK's work (attribution, its servers) is not rebuilt: the calls that its queued tasks make
// do nothing here.
package com.appsflyer.internal

import android.content.Context
import java.util.concurrent.ExecutorService

class AFe1sSDK
class AFe1zSDK<T>
class AFh1eSDK
class AFi1aSDK

class AFe1uSDK {
    companion object {
        @JvmStatic fun n(sdk: AFe1sSDK?, event: AFe1zSDK<*>?, queue: AFe1uSDK?) {}
    }
}

class AFg1pSDK {
    companion object {
        @JvmStatic fun a(sdk: AFg1pSDK?, request: AFh1eSDK?, context: Context?) {}
    }
}

class AFj1qSDK {
    companion object {
        @JvmStatic fun d(sdk: AFj1qSDK?, task: AFi1aSDK?, then: Runnable?) {}

        @JvmStatic fun c(executor: ExecutorService?, sdk: AFj1qSDK?, task: Runnable?) {}
    }
}
