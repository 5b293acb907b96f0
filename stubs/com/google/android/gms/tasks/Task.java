// Stand-in for Play services' Task (the result of an asynchronous call). The code here only holds
// and prints tasks; Play services' task machinery is not rebuilt.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
