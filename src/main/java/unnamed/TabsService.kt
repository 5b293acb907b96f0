package unnamed

import android.content.ComponentName
import android.os.IBinder
import android.os.IInterface

/** A browser's Custom Tabs service (AndroidX Browser's ICustomTabsService). */
interface TabsService : IInterface {
    companion object {
        const val INTERFACE_DESCRIPTOR = "android.support.customtabs.ICustomTabsService"
    }
}

/** The service's binder side; reading its state loads the class. */
object TabsServiceStub {
    @JvmField
    val state = TabsService.INTERFACE_DESCRIPTOR
}

/** The service in another process, reached through its binder. */
class TabsServiceProxy : TabsService {
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote
}

/** A connection to one browser's Custom Tabs service (AndroidX Browser's CustomTabsClient). */
class CustomTabsSession(val service: TabsService?, val componentName: ComponentName)

/** Waits for the Custom Tabs session. */
fun interface ServiceCallback {
    fun apply(session: Any?)
}
