/*
 * Runs one fetch through the store's fetcher and delivers the wrapped success or failure under the
 * request key.
 */
package unnamed

import unnamed.FetchResult.FailureResult
import unnamed.FetchResult.SuccessResult
import unnamed.FetchRequest as AnswerItem

suspend fun CacheFetchCoroutine(store:CacheHolder,fetchRequest:AnswerItem,attempt:Int){
    // The finally block removes the key from inFlight even when fetch or delivery throws.
    try{
        store.deliverResult(fetchRequest.key, when(val fv = store.fetcher.fetch(fetchRequest.params, attempt)){
            is SuccessResult-> EmptyAnswerItem(fv.value)
            is FailureResult-> FailureOutcome(fv.value)
        })
    }finally { store.inFlight.remove(fetchRequest.key) }
}
