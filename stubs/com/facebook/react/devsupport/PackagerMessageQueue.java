// Stand-in for React Native's dev support message queue. No packager connection (dev server)
// runs here, so there are no messages to drain.
package com.facebook.react.devsupport;

public class PackagerMessageQueue {
    public void drain() {
    }
}
