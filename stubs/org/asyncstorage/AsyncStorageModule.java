// Stand-in for Async Storage's native module class (its info names it).
package org.asyncstorage;

public class AsyncStorageModule {
}
