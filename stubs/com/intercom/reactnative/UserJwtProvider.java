// Stand-in for the messenger's React Native module's user JWT provider: the JS side hands the
// JWT to the result handler once it has one.
package com.intercom.reactnative;

import unnamed.JwtResultHandler;

public interface UserJwtProvider {
    void provide(JwtResultHandler handler);
}
