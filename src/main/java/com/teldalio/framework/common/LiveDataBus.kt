/*
 * Event bus in which each event name maps to a StickLiveData, with two maps recording which
 * lifecycle owners observe which events and the reverse. Observing through StickLiveData registers
 * a version-checking wrapper, records the link in both maps and hooks the owner's lifecycle. When
 * an owner finishes or is destroyed, its records are dropped, and any of its events left with no
 * owners is removed from stickyDataMap and has its wrapper detached. StickWarpObserver compares
 * version counters, so a value set before subscribing is not replayed unless the sticky flag is on
 * and storedValue is non-null.
 */
package com.teldalio.framework.common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object LiveDataBus {
    private val stickyDataMap = ConcurrentHashMap<String, StickLiveData<*>>()
    private val observersMap = ConcurrentHashMap<String, CopyOnWriteArrayList<LifecycleOwner>>()
    private val ownerEventsMap = ConcurrentHashMap<LifecycleOwner, CopyOnWriteArrayList<String>>()

    //记录这个Event对应的订阅者
    private fun getOwnersForEvent(eventName: String): CopyOnWriteArrayList<LifecycleOwner> {
        var owners = observersMap[eventName]
        if (null == owners) {
            owners = CopyOnWriteArrayList()
            observersMap[eventName] = owners
        }
        return owners
    }

    private fun addOwnerToEvent(eventName: String, owner: LifecycleOwner) {
        val owners = getOwnersForEvent(eventName)
        if (!owners.contains(owner)) {
            owners.add(owner)
        }
    }

    //记录这个订阅者订阅的Event
    private fun getEventsForOwner(owner: LifecycleOwner): CopyOnWriteArrayList<String> {
        var events = ownerEventsMap[owner]
        if (null == events) {
            events = CopyOnWriteArrayList()
            ownerEventsMap[owner] = events
        }
        return events
    }

    private fun addEventToOwner(eventName: String, owner: LifecycleOwner) {
        val events = getEventsForOwner(owner)
        if (!events.contains(eventName)) {
            events.add(eventName)
        }
    }

    class StickWarpObserver<T>(
        private val stickLiveData: StickLiveData<T>,
        private val observer: Observer<in T>,
        private val stick: Boolean
    ) : Observer<T> {
        /**
         * Snapshot taken at subscription. If the live data is at version 3, the replay LiveData
         * sends on activation arrives with 3 >= 3 and is swallowed, while the next setValue bumps
         * it to 4 and is delivered.
         */
        private var version: Int = stickLiveData.version
        override fun onChanged(t: T) {
            if (version >= stickLiveData.version) {
                //说明之前就已经存在数据的状态
                if (stick && null != stickLiveData.storedValue) {
                    //注册黏性型数据
                    observer.onChanged(t)
                }
                return
            }
            version = stickLiveData.version
            observer.onChanged(t)
        }
    }

    class StickLiveData<T> : LiveData<T>() {
        /**
         * Must be assigned before observe, or the lateinit read in observeSticky throws.
         */
        lateinit var eventName: String

        /**
         * Only the latest wrapper is kept, so removeStickObserver detaches the one registered by
         * the most recent observe call. _warpObserver throws if none was ever registered.
         */
        private var warpObserver: StickWarpObserver<T>? = null

        /**
         * Read only by the wrapper's sticky check; setValue here does not update it.
         */
        var storedValue: T? = null
        var version = 0

        private val _warpObserver: StickWarpObserver<T>
            get() = warpObserver!!

        private fun observeSticky(
            owner: LifecycleOwner,
            observer: Observer<in T>,
            stick: Boolean
        ) {
            warpObserver = StickWarpObserver(this, observer, stick)
            super.observe(owner, warpObserver!!)
            //添加记录
            addOwnerToEvent(eventName, owner)
            addEventToOwner(eventName, owner)

            // Activities are cleaned up at ON_PAUSE once finishing; every owner, an activity
            // destroyed without finishing too, at ON_DESTROY.
            owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
                val data = this@StickLiveData
                //解决内存泄露问题的核心逻辑代码
                if (owner is AppCompatActivity
                    && event == Lifecycle.Event.ON_PAUSE
                    && owner.isFinishing
                ) {
                    val owners = getOwnersForEvent(data.eventName)
                    owners.remove(source)
                    // An owner whose records were already cleared gets an empty list, and nothing
                    // more is removed. This happens, for example, when a finishing activity
                    // reaches ON_DESTROY after ON_PAUSE.
                    val events = ownerEventsMap[owner] ?: CopyOnWriteArrayList()
                    for (eventName in events) {
                        //事件名对应的订阅者list为空，那就可以直接清除
                        if (getOwnersForEvent(eventName).isEmpty()) {
                            stickyDataMap.remove(eventName)?.removeStickObserver()

                        }
                    }
                    events.remove(data.eventName)
                    if (events.isEmpty()) ownerEventsMap.remove(owner)
                } else if (event == Lifecycle.Event.ON_DESTROY
                ) {
                    val owners = getOwnersForEvent(data.eventName)
                    owners.remove(source)
                    val events = ownerEventsMap[owner] ?: CopyOnWriteArrayList()
                    for (eventName in events) {
                        //事件名对应的订阅者list为空，那就可以直接清除
                        if (getOwnersForEvent(eventName).isEmpty()) {
                            stickyDataMap.remove(eventName)?.removeStickObserver()

                        }
                    }
                    events.remove(data.eventName)
                    if (events.isEmpty()) ownerEventsMap.remove(owner)
                }
            })
        }

        private fun removeStickObserver() {
            super.removeObserver(_warpObserver)
        }

        // 重写观察者添加函数
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // Always non-sticky, so observers registered this way never receive the value that
            // existed before they subscribed.
            observeSticky(owner, observer, false)
        }

        // 重写数据更改函数
        public override fun setValue(value: T) {
            // The version is bumped before dispatch so every wrapper sees the new number when
            // LiveData calls it. Like any LiveData setValue, this must run on the main thread.
            version++
            super.setValue(value)
        }
    }
}
