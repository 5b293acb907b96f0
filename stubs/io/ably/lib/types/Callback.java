// Stand-in for Ably's Callback: told how an asynchronous operation ended.
package io.ably.lib.types;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(ErrorInfo reason);
}
