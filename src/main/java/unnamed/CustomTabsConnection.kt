/*
 * Keeps one binding to a browser's Custom Tabs service and hands the resulting session to
 * callbacks queued on the primary holder. bindToPackage starts or replaces the binding and records
 * the package. The framework then calls onServiceConnected, which wraps the binder in a session
 * and drains the primary queue. A dead or disconnected binding for the bound package, or a switch
 * to another package, goes through reset, which unbinds and empties both holders.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.facebook.react.bridge.ReactApplicationContext
import java.util.LinkedList

class CustomTabsConnection(val reactContext: ReactApplicationContext) :
        ServiceConnection {
    val primaryHolder = CallbackHolder(4)
    val secondaryHolder = CallbackHolder(4)

    var boundPackage: String? = null
    var appContext: Context? = null

    /**
     * boundPackage is the only sign that bindService was called, so unbinding depends on it.
     */
    fun reset() {
        if (this.boundPackage != null) {
            this.reactContext.unbindService(this)
        }

        this.boundPackage = null
        // Queued callbacks are discarded without being run, so callers still waiting for a session
        // get nothing after a reset.
        this.primaryHolder.value = null
        (this.primaryHolder.queue as LinkedList<*>).clear()
        this.secondaryHolder.value = null
        (this.secondaryHolder.queue as LinkedList<*>).clear()
    }

    /**
     * Binds to the Custom Tabs service of the given browser package, dropping any binding to a
     * different package first.
     * @param packageName The package name of the installed browser. Will not be validated.
     */
    fun bindToPackage(packageName: String) {
        // Example: bound to "a" and called with "b": reset unbinds "a" and nulls boundPackage, so
        // the next check passes and "b" is bound. A second call with "b" does nothing.
        if (this.boundPackage != null && this.boundPackage != packageName) {
            this.reset()
        }

        if (packageName != this.boundPackage) {
            this.appContext = this.reactContext.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            // An empty name leaves the intent without a package, so any app exporting the action
            // may answer.
            if (!TextUtils.isEmpty(packageName)) {
                intent.`package` = packageName
            }
            // BIND_AUTO_CREATE | BIND_WAIVE_PRIORITY
            this.reactContext.bindService(intent, this, 33)
            this.boundPackage = packageName
        }
    }

    override fun onBindingDied(componentName: ComponentName) {
        // Events for any other package are ignored, so a stale binding cannot reset the current
        // one.
        if (componentName.packageName == this.boundPackage) {
            this.reset()
        }
    }

    override fun onServiceConnected(componentName: ComponentName, service: IBinder?) {
        // appContext is set only in bindToPackage, so a connection without it is reported and
        // dropped.
        if (this.appContext == null) {
            FailureReporter.report(
                    "Custom Tabs Service connected before an applicationcontext has been provided."
            )
            return
        }

        // forces initialization of the stub class
        TabsServiceStub.state

        // use the local implementation if the binder lives in this process, else a proxy
        val serviceInterface: TabsService? =
                if (service == null) {
                    null
                } else {
                    val local = service.queryLocalInterface(TabsService.INTERFACE_DESCRIPTOR)
                    if (local is TabsService) {
                        local
                    } else {
                        val proxy = TabsServiceProxy()
                        proxy.remote = service
                        proxy
                    }
                }

        // The session is built even for a null binder, with a null interface.
        val session = CustomTabsSession(serviceInterface, componentName)

        val packageName = componentName.packageName
        // Only the bound package's session is stored. Each callback queued before the connection
        // runs once with it, in queue order, until the queue is empty.
        if (packageName == this.boundPackage) {
            this.primaryHolder.value = session
            val queue = this.primaryHolder.queue as LinkedList<*>
            var callback = queue.poll() as ServiceCallback?
            while (callback != null) {
                callback.apply(this.primaryHolder.value)
                callback = queue.poll() as ServiceCallback?
            }
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        // Handled like a dead binding: reset unbinds, so this connection object stops receiving
        // events.
        if (componentName.packageName == this.boundPackage) {
            this.reset()
        }
    }

}
