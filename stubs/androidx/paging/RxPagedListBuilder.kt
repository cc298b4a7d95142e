// Working replacement for paging-rxjava2's RxPagedListBuilder: hands on to paging 2.1.2's
// PagedList.Builder and emits the list.
package androidx.paging

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config
) {
    /**
     * The list is built, and its initial load started, on an Rx io thread, as are later pages;
     * the list and its pages are delivered on the main thread.
     */
    fun buildObservable(): Observable<PagedList<Value>> = Observable.fromCallable {
        PagedList.Builder(dataSourceFactory.create(), config)
            .setFetchExecutor(Executor { Schedulers.io().scheduleDirect(it) })
            .setNotifyExecutor(Executor { AndroidSchedulers.mainThread().scheduleDirect(it) })
            .build()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
