// Working replacement for the maker's service container: a process-wide registry of instances by type.
package com.pi.ioc.servicecontainer

import java.util.concurrent.ConcurrentHashMap

object ServiceContainer {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, instance: T) {
        services[type] = instance
    }

    /** Throws if nothing was registered for [type]. */
    fun <T : Any> get(type: Class<T>): T =
        type.cast(services[type] ?: error("No service registered for ${type.name}"))
}
